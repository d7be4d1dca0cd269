/*
 * A Dialog subclass with no behaviour of its own; its only constructor is protected.
 */
package com.evvofen.yumeng.widget;

import android.app.Dialog;

/**
 * 上传操作提示
 * */
public class publishTipDialog extends Dialog{
    protected publishTipDialog() {
        super(null);
    }
}
