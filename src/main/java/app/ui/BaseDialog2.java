/*
 * Wraps one reusable Android Dialog whose window holds a single FrameLayout container, anchored to
 * the bottom of the screen with a transparent background and no title. The constructor reads the
 * screen size and builds the dialog and container once. The first show() gets the subclass's view
 * from createView(), installs it and calls onContentReady(); later calls only reshow the same
 * dialog. The back key and the dialog's own dismissal both reach onClosed(), which dismisses by
 * default, so subclasses can hook one place for closing.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;

/**
 * 对话框基类，对dialog,监听器,layout统一封装
 * 新dialog支持频繁弹出隐藏，而不用每次都重现重新创建dialog,外部直接使用{@link BaseDialog2#show()}{@link BaseDialog2#setContent(View)}
 */
public abstract class BaseDialog2<V extends View> implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {

    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public Dialog dialog;
    public FrameLayout frameLayout;
    /**
     * Set once the first show() has built the content; while true, show() skips createView(), so
     * the view and its bindings are made once per instance.
     */
    public boolean shown = false;//内容视图是否已创建
    /**
     * Held softly; the constructor and initDialog() read it right away, so the activity must still
     * be reachable at construction.
     */
    public SoftReference<Activity> activityRef;

    public BaseDialog2(Activity activity) {
        activityRef = new SoftReference<>(activity);
        DisplayMetrics dm = activityRef.get().getApplicationContext().getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // screenWidth and screenHeight must be set before this call, because initDialog() ends
        // with setSize(), which uses screenWidth for the container width.
        initDialog();
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the press, not the release, so one back press calls onBack() once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//如果为down事件
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBack();
            }
        }
        // Returns false in every case, so the key still reaches the dialog's default handling and
        // the value returned by onBack() is not used.
        return false;
    }


    /**
     * 对话框是否显示
     *
     * @return true 显示 false 不显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 将对话框显示出来
     */
    public final void show() {
        // Reopening path: the content already exists, so only the window is shown again, and
        // onAfterShow() still runs on every show.
        if (shown) {
            dialog.show();
            onAfterShow();
            return;
        }
        // First show: onContentReady() runs after setContent() so the view it binds is already
        // inside the container.
        onBeforeShow();//在实际show之前做点事情
        V view = createView();
        setContent(view);
        onContentReady(view);
        shown = true;
        dialog.show();
        onAfterShow();
    }

    /**
     * 将对话框隐藏
     */
    public final void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置对话框内容区域大小
     *
     * @param width  宽度：-1或0表示屏幕宽度
     * @param height 高度：0表示自适应
     */
    public void setSize(int width, int height) {
        // -1 is also the value of MATCH_PARENT; here it becomes the pixel screen width. Example:
        // setSize(-1, 0) gives width = screenWidth, then the height == 0 branch makes height
        // WRAP_CONTENT; setSize(500, 300) passes through unchanged.
        if (width == -1) {
            width = screenWidth;
        }

        if (width == 0 && height == 0) {
            width = screenWidth;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (width == 0) {
            width = screenWidth;
        } else if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Reuses the existing params object when there is one; setLayoutParams() is still called
        // so the container takes the new size.
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }

        frameLayout.setLayoutParams(lp);
    }


    /**
     * 在显示之前做一些处理
     */
    public void onBeforeShow() {

    }


    /**
     * 显示之后，做一些处理
     */
    public void onAfterShow() {

    }

    /**
     * 设置内容区域容器
     *
     * @param view 区域容器视图
     */
    public void setContent(View view) {
        // Replaces rather than adds, so the container holds at most one child view.
        frameLayout.removeAllViews();
        frameLayout.addView(view);
    }


    /**
     * 按下“返回”键的监听器
     *
     * @return 是否已处理
     */
    public boolean onBack() {
        onClosed();
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including a touch outside, so an override of onClosed() sees
        // each close.
        onClosed();
    }

    /*
    初始化dialog窗口
     */
    public final void initDialog() {
        frameLayout = new FrameLayout(activityRef.get());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.setFocusable(true);//获取touch事件焦点
        frameLayout.setFocusableInTouchMode(true);//在touch模式下仍可获取touch事件焦点
        dialog = new Dialog(activityRef.get());
        // Touches outside and the back key both cancel the dialog, which ends in onDismiss().
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        Window window = dialog.getWindow();// 得到对话框窗口
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature() has to come before setContentView(); Android rejects a feature
            // request once content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setContentView(frameLayout);
        }
        // Full screen width with wrap-content height; WRAP_CONTENT is negative, not 0, so
        // setSize() keeps it as given.
        setSize(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called only on the first show() to build the content view of type V.
     */
    public abstract V createView();

    /**
     * 当内容准备就绪后调用，用于绑定UI和UI事件
     *
     * @param content 内容
     */
    public void onContentReady(V content) {
    }

    /**
     * 对话框隐藏
     */
    public void onClosed() {
        dismiss();
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * 得到对话框窗口
     *
     * @return 对话框窗口
     */
    public Window getWindow() {
        return dialog.getWindow();
    }
}
