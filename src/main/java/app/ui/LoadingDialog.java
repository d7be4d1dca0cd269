/*
 * A transparent, undimmed loading dialog with a white progress spinner and an optional hint line.
 * setupWindow inflates the layout once, finds the hint text and the spinner, and sizes the window
 * in dp. showMessage updates the hint and then shows the dialog, while dismiss hides the spinner
 * before closing.
 */
package app.ui;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.materialprogressview.MaterialProgressView;

/**
 * 进度条加载框
 */
public class LoadingDialog extends Dialog {
    public View contentView;
    public TextView hintText;
    public Context context;
    public MaterialProgressView progressView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_loading_theme);
        setupWindow(context, 120, 120, false);
    }
    /**
     * This method is final because the constructor calls it. A second call reuses the view that is
     * already inflated.
     */
    public final void setupWindow(Context context, int width, int height, boolean isCancel) {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_view, null);
        }
        this.context = context;
        hintText = contentView.findViewById(R.id.loadingHintText);
        progressView = contentView.findViewById(R.id.progress_view);
        progressView.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.white));
        setContentView(contentView);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window
                .getAttributes();
        float density = DisplayUtils.getDensity();
        // Width and height are dp values: 120 at density 2.5 becomes 300px. A value of zero or
        // below keeps the theme's size.
        if (width > 0) {
            layoutParams.width = (int) (width * density);
        }
        if (height > 0) {
            layoutParams.height = (int) (height * density);
        }
        layoutParams.gravity = Gravity.CENTER;
        // There is no dimming, so the screen behind stays fully visible.
        window.setDimAmount(0.0F);
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(isCancel);
    }

    @Override
    public void dismiss() {
        // Ignored when not showing. It also runs from the owner's onDestroy, where isDestroyed()
        // is already true; a window already removed with its Activity is ignored.
        if (context == null || !isShowing()) {
            return;
        }
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException ignored) {
            // The window went with its destroyed Activity.
        }
    }

    public void showMessage(String loadingHint) {
        // A null or empty hint hides the text line rather than leaving the previous message on
        // screen.
        if (hintText != null && !TextUtils.isEmpty((loadingHint))) {
            hintText.setText(loadingHint);
            hintText.setVisibility(View.VISIBLE);
            hintText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        } else if (hintText != null) {
            hintText.setVisibility(View.GONE);
        }
        // If the dialog is already showing, only the hint changes.
        if (context == null || isShowing()) {
            return;
        }
        // The finishing check applies only to an Activity context; any other context goes straight
        // on to show.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressView != null) {
            // Makes the spinner visible again after dismiss set it to invisible.
            progressView.setVisibility(View.VISIBLE);
        }
        super.show();
    }
}
