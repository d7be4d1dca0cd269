/*
 * Chooser dialog with photo, video and cancel rows. The photo and video rows report a pick type to
 * the listener passed in, then close; cancel and outside touches only close. show and dismiss act
 * only while the owning Activity is not finishing and the showing state would change.
 */
package app.ui;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;

public class PhotoPickerDialog extends Dialog {

    public PickTypeListener pickListener;

    public View contentView;

    public Activity activity;

    /**
     * The listener must be non-null, since the photo and video handlers call it without a check.
     */
    public PhotoPickerDialog(@NonNull Activity activity, PickTypeListener listener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_type, null);
        }
        this.pickListener = listener;
        contentView.findViewById(R.id.ll_photo).setOnClickListener(this::onPhotoClick);
        contentView.findViewById(R.id.ll_video).setOnClickListener(this::onVideoClick);
        contentView.findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);

        setCanceledOnTouchOutside(true);
        setContentView(contentView);
        // 设置宽度
        Window window = getWindow();
        // Without a window the width is left as is. Otherwise it is the screen width minus twice
        // sp2px(42f): on a 1080 px screen where that gives 126 px, the width is 1080 − 252 = 828
        // px, with wrapped height.
        if (window == null) {
            return;
        }
        // 重新测量窗口
        window.setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.sp2px(42f) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void onPhotoClick(View v){
        // Reports 19 before dismissing, so the listener runs while the dialog is still showing.
        pickListener.onPicked(19);
        dismiss();
    }

    private void onVideoClick(View v){
        // The video row reports 20, also before dismissing.
        pickListener.onPicked(20);
        dismiss();
    }


    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * onPicked receives 19 from the photo row or 20 from the video row.
     */
    public interface PickTypeListener {
        void onPicked(int pickType);
    }

}
