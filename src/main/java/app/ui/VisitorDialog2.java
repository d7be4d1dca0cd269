/*
 * MainDialog that shows the given message, with a confirm action that opens MemberCenterActivity
 * for a result and a cancel action that dismisses.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.widget.MainDialog;

import app.ui.callback.ResultCallback;

public class VisitorDialog2 extends MainDialog {


    public VisitorDialog2(@NonNull Activity activity, String message) {
        super(activity);
        showTitle(message);
    }

    @Override
    public void initViews() {
        super.initViews();
        mConfirm.setText(R.string.visitor_empty_male_dialog_bt);
        setConfirmBackground(R.drawable.shape_appointment_bt_bg);
        // Confirm starts the activity with request code 5409, which the host activity receives in
        // onActivityResult(); this path does not dismiss the dialog itself.
        setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int pos) {
                Intent intent = new Intent(activity, MemberCenterActivity.class);
                activity.startActivityForResult(intent, 5409);
            }

            @Override
            public void cancel() {
                dismiss();
            }
        });
    }
}
