/*
 * Shows one fixed inflated layout as a dialog that closes itself 2.5 seconds after each show,
 * using a Handler on the main thread. Both show and dismiss return early once the host Activity is
 * finishing or destroyed, so a delayed dismiss that fires after the Activity ends does nothing.
 */
package app.ui;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;

/**
 * 这个Dialog 2.5秒后自动消失
 *
 */
public class AutoDismissDialog extends Dialog {
    public View view;
    public Handler handler;
    public Activity activity;

    public AutoDismissDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if(view == null){
            view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_apply_view_upload_success, null);
        }
        setCanceledOnTouchOutside(true);
        setContentView(view);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Leaves 77sp of margin on each side: on a 1080px screen with sp2px(77) = 231, the width
        // is 1080 - 462 = 618px.
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.sp2px(77.0F) * 2;
        window.setAttributes(params);
        // The Handler is created only after a window exists, and show() also returns early when
        // there is no window.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dismiss() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }
    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        if (!isShowing()) {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = -(int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
            super.show();
            // Clears any delayed dismiss left over from an earlier show, so the new show gets the
            // full 2500 ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::dismiss, 2500);
        }
    }
}
