/*
 * Small centered upload dialog with a progress view and one hint line, with no dim and no
 * outside-touch cancel. It accepts any Context, so show checks for finishing only when the context
 * is an Activity. dismiss hides the progress view first and swallows the IllegalArgumentException
 * from a window that is already gone. The three setters rewrite the hint line; two of them append
 * a percentage.
 */
package app.ui;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.materialprogressview.MaterialProgressView;

import java.util.Locale;

public class UploadProgressDialog extends Dialog {

    public View contentView;
    public final MaterialProgressView progressView;
    public Context context;
    public TextView hintText;

    public UploadProgressDialog(@NonNull Context context) {
        super(context, R.style.dialog_upload_theme);
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_view, null);
        }
        this.context = context;
        hintText = contentView.findViewById(R.id.loadingHintText);
        progressView = contentView.findViewById(R.id.progress_view);

        // Gives the progress view one color, white, from a resource.
        progressView.setColorSchemeColors(new int[]{ContextCompat.getColor(this.context, com.apm.applog.R.color.white)});
        setContentView(contentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // 重新测量窗口
        window.setLayout(-2, -2);
        window.setGravity(Gravity.CENTER);
        // After setLayout(-2, -2), which is WRAP_CONTENT both ways, these writes set the window's
        // attribute width and height to 120 dp each.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dp2px(120f);
        params.height = DisplayUtils.dp2px(120f);
        window.setDimAmount(0.0f);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void dismiss() {
        if (context != null && isShowing()) {
            if (progressView != null) {
                progressView.setVisibility(View.INVISIBLE);
            }
            try {
                super.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window went with its destroyed Activity.
            }
        }
    }

    @Override
    public void show() {
        if (context != null && !isShowing()) {
            // Only an Activity context can be checked for finishing; other contexts show without
            // that check.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
            super.show();
        }
    }

    public void setProgress(int progress){
        // The resource text becomes the start of the pattern, and %d%% prints the number plus a
        // literal percent sign: progress 45 gives that text followed by 45%.
        hintText.setText(String.format(Locale.CHINESE, context.getString(R.string.uploading)+ "%d%%", progress));
    }

    public void setHintWithProgress(String hint, int progress){
        // The hint is passed as an argument, so any % inside it is shown as it is.
        hintText.setText(String.format(Locale.CHINESE, "%s%d%%", hint, progress));
    }

    /**
     * Replaces the whole line, with no percentage.
     */
    public void setHintText(String hint){
        hintText.setText(hint);
    }

}
