/*
 * A LinearLayout subclass whose only constructor passes a null context.
 */
package com.evvofen.yumeng.widget;

import android.widget.LinearLayout;

public class ChooseGender extends LinearLayout {

    protected ChooseGender() {
        super(null);
    }
}
