package com.evvofen.yumeng.widget;

import android.app.Dialog;

public class HomeFilterDialog extends Dialog {
    /**
     * Protected, so only subclasses or this package can construct it.
     */
    protected HomeFilterDialog() {
        super(null);
    }
}
