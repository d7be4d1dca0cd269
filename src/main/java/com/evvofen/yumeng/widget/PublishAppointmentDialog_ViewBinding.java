/*
 * Binder for PublishAppointmentDialog: its constructor requires a RecyclerView with id
 * rcv_dialog_list and then throws, and unbind always throws IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PublishAppointmentDialog_ViewBinding implements Unbinder {

    @UiThread
    public PublishAppointmentDialog_ViewBinding(PublishAppointmentDialog target, View source) {
        // Throws if the id is missing from source or the view is not a RecyclerView.
        RecyclerView rcvDialogList = Utils.findRequiredViewAsType(source, R.id.rcv_dialog_list, "field 'rcvDialogList'", RecyclerView.class);
        // The dialog has no field to receive the list, so binding cannot complete
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
