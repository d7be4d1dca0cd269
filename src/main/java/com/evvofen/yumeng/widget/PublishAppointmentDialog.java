/*
 * Dialog subclass whose only constructor is protected and passes a null context.
 */
package com.evvofen.yumeng.widget;

import android.app.Dialog;

public class PublishAppointmentDialog extends Dialog {

    protected PublishAppointmentDialog() {
        super(null);
    }
}
