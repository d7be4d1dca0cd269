package com.evvofen.yumeng.widget;

import android.app.Dialog;

/**
 * A Dialog subclass whose only member is a protected no-argument constructor.
 */
public class SuccessDialog extends Dialog {
    protected SuccessDialog() {
        super(null);
    }
}
