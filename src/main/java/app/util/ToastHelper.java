/*
 * Shows toasts through ToastUtils, falling back to a platform Toast. gravity is shared static
 * state: each public entry sets it, or calls one that does, before showToast, and showToast reads
 * it at call time, so the latest setting wins.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

public class ToastHelper {
    /**
     * Computed once at class load, which needs the application instance from DisplayUtils to exist
     * already.
     */
    public static int yOffset = DisplayUtils.dp2px(60);
    public static int gravity = Gravity.BOTTOM;

    public static void showToast(Context context, CharSequence text, int yOffset) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Centered toasts ignore the offset; bottom toasts sit yOffset px above the bottom
            // edge.
            ToastUtils.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : yOffset);
            ToastUtils.show(text);
        }catch (Exception e){
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showShortToast(Context context, String message) {
        gravity = Gravity.BOTTOM;
        showToast(context, message, yOffset);
    }

    public static void showToastRes(Context context, @StringRes int strRes) {
        gravity = Gravity.BOTTOM;
        showToast(context, context.getResources().getText(strRes), yOffset);
    }

    /**
     * tY replaces the default 60 dp offset for this one toast.
     */
    public static void showToastAt(Context context, String message, int tY) {
        gravity = Gravity.BOTTOM;
        showToast(context, message,tY);
    }

    public static void showCenterToast(Context context, String message) {
        gravity = Gravity.CENTER;
        showToast(context, message,yOffset);
    }

    public static void showToastRes(Context context, String message) {
        showShortToast(context, message);
    }

    public static void show(Context context, CharSequence text) {
        gravity = Gravity.BOTTOM;
        showToast(context, text, yOffset);
    }

    /**
     * Success messages are shown centered, same as showCenterToast.
     */
    public static void showSuccess(Context context, String message) {
        showCenterToast(context, message);
    }

    public static void showSuccessToast(Context context, String message) {
        showCenterToast(context, message);
    }
}
