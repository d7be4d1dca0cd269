/*
 * Dialog holding the task layout at a fixed 280 dp width, closed from its cancel view. Its guards
 * also check isDestroyed. show runs only while the Activity is neither finishing nor destroyed and
 * the dialog is hidden; dismiss, likewise, only while it is showing.
 */
package app.ui;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvofen.yumeng.R;

public class TaskDialog extends Dialog {

    public Activity activity;



    public TaskDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;

        View view = LayoutInflater
                .from(activity)
                .inflate(R.layout.dialog_task, null);

        setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Only the width is changed on the window's attributes, and setAttributes applies it; the
        // height stays as the theme gives it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dp2px(280f);
        window.setAttributes(params);
    }


    @Override
    public void dismiss() {
        // Skipped for a destroyed Activity as well as a finishing one, and when the dialog is
        // already hidden.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

}
