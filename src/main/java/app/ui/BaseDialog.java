/*
 * Serves as a base for dialogs whose layout comes from a subclass. The constructor inflates
 * getLayoutId(), binds the views with ButterKnife and calls initViews(), then sizes and positions
 * the window from the width, height and gravity fields. Show and dismiss are guarded against a
 * missing or destroyed host Activity.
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
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.ButterKnife;

import com.evvofen.yumeng.R;

/**
 * 基础Dialog类
 *
 */

public abstract class BaseDialog extends Dialog {

    /**
     * Defaults to 280dp wide, wrap-content tall and centered. These fields are read only in the
     * constructor, so the setters below do not resize a window that is already built.
     */
    public int width = DisplayUtils.dp2px(280.0F);
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;

    public Activity activity;

    public BaseDialog(@NonNull Activity context) {
        this(context, R.style.CommonDialogTheme);
    }
    @Override
    public void dismiss() {
        // Skips window operations once the host activity is destroyed. Only a dialog
        // that is showing gets dismissed.
        if (activity == null || activity.isDestroyed()){
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Also skips a finishing activity. It keeps an already visible dialog from being shown
        // again.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        if (!isShowing()) {
            super.show();
        }
    }

    public BaseDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        activity = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        // Binding happens before initViews(), so the bound views are ready there. Subclass field
        // initializers have not run yet at this point, because this is still the superclass
        // constructor.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);

        initViews();

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        WindowManager.LayoutParams params  = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public abstract void initViews();

    public void setHeight(int height) {
        this.height = height;
    }
    public void setWidth(int width){
        this.width = width;
    }
}
