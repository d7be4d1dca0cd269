/*
 * Bottom dialog holding the member-center explanation layout. Its window spans the screen width
 * with content height, sits at the bottom and uses the menu animation style. It closes from its
 * close button or an outside touch. show and dismiss act only while the owning Activity is not
 * finishing and the showing state would change.
 */
package app.ui;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;

public class MemberCenterWhyDialog extends Dialog {

    public View contentView;

    public Activity activity;

    public MemberCenterWhyDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_member_center_why, null);
        }
        contentView.findViewById(R.id.bt_close).setOnClickListener(this::onCloseClick);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // 设置宽度
        Window window = getWindow();
        // Without a window the constructor returns here, leaving the default size, gravity and
        // animation.
        if (window == null) {
            return;
        }
        // 重新测量窗口
        window.setLayout(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
    }


    /**
     * A dismiss while hidden or while the Activity finishes does nothing, so the close button
     * after an outside touch has no effect.
     */
    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Ignored when already showing, so repeated calls do not show the dialog twice; also skipped
     * once the Activity is finishing.
     */
    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
