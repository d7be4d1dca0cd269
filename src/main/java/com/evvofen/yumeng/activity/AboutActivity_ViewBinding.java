/*
 * Connects AboutActivity to its inflated layout. The constructor looks up each required view by id
 * and stores the title, content and red-dot views in the activity's fields. It also attaches a
 * debouncing click listener to seven views, and each listener forwards the click to onViewClicked.
 * Every clickable view is kept in its own field so that unbind can later detach its listener.
 * unbind may run only once; it clears the activity's fields and each listener in turn.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

/**
 * 关于
 */
public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value marks the bindings as already cleared.
     */
    private AboutActivity target;

    /**
     * There is one field per clickable view, each holding a view whose listener unbind must
     * remove.
     */
    private View view2131296770;
    private View view2131296928;
    private View view2131296929;
    private View view2131296926;
    private View view2131296927;
    private View view2131296925;
    private View view2131296612;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and casts the view to the given class. The quoted
        // text names the field it fills, for use in error reporting.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
        
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296770 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. doClick then
        // passes the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_user_agreement, "method 'onViewClicked'");
        view2131296928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_user_conceal, "method 'onViewClicked'");
        view2131296929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_user_platform, "method 'onViewClicked'");
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_user_broadcast, "method 'onViewClicked'");
        view2131296927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_user_clean, "method 'onViewClicked'");
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The version row uses the same handler. Its own ClickFilter check in onViewClicked sits
        // on top of this debouncing.
        view = Utils.findRequiredView(source, R.id.fl_app_version, "method 'onViewClicked'");
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so a second call sees null and
        // throws instead of working on views that are already nulled.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTvContent = null;
        target.ivRedDot = null;

        // Detaching each listener drops that anonymous listener's reference to the activity, which
        // it holds through target.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296929.setOnClickListener(null);
        view2131296929 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131296927.setOnClickListener(null);
         view2131296927 = null;
        view2131296925.setOnClickListener(null);
         view2131296925 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
    }
}
