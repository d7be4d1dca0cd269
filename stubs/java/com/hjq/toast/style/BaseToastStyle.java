// Stand-in for hjq ToastUtils (com.hjq.toast.style.BaseToastStyle): not served; the look of the app's toasts.
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;

public abstract class BaseToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    protected int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    public abstract int getBackgroundColor();

    public abstract int getCornerRadius();

    public abstract int getPaddingStart();

    public abstract int getPaddingTop();

    public abstract int getPaddingEnd();

    public abstract int getPaddingBottom();

    public abstract int getTextColor();

    /** Text size in pixels. */
    public abstract float getTextSize();
}
