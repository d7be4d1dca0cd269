/*
 * A plain Dialog subclass whose protected constructor only passes the context up.
 */
package com.evvofen.yumeng.widget;

import android.app.Dialog;
import android.content.Context;

public class HomeFilterDialog extends Dialog {
    protected HomeFilterDialog(Context context) {
        super(context);
    }
}
