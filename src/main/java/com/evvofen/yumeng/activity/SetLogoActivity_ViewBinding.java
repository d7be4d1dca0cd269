/*
 * Connects a SetLogoActivity to its layout. The constructor looks up the title text and six logo
 * TextViews by id and stores them in the activity's fields. It attaches a debouncing click
 * listener to each logo view and to the back row, and every listener forwards to the activity's
 * single onViewClicked. The listener-bearing views are also kept in this object's own fields so
 * unbind can detach them later. unbind may run once after the constructor; a second call throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class SetLogoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as cleared, which is what unbind's
     * guard tests.
     */
    public SetLogoActivity target;

    /**
     * Kept apart from target.tvAppLogo because unbind nulls the activity's field first and still
     * needs this reference to remove the listener.
     */
    public View tvAppLogoView;

    public View tvAppLogo1View;

    public View tvAppLogo2View;

    public View tvAppLogo3View;

    public View tvAppLogo4View;

    public View tvAppLogo5View;

    /**
     * The back row has no field on the activity, so this reference is the only handle unbind has
     * for dropping its listener.
     */
    public View backView;

    @UiThread
    public SetLogoActivity_ViewBinding(final SetLogoActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // One lookup serves both the field assignment and the click listener; the description
        // names both so a missing view reports what depended on it.
        view = Utils.findRequiredView(source, R.id.tv_app_logo, "field 'tvAppLogo' and method 'onViewClicked'");
        target.tvAppLogo = Utils.castView(view, R.id.tv_app_logo, "field 'tvAppLogo'", TextView.class);
        tvAppLogoView = view;
        // All seven listeners forward to the same onViewClicked, so the activity has to tell the
        // logo views apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_logo1, "field 'tvAppLogo1' and method 'onViewClicked'");
        target.tvAppLogo1 = Utils.castView(view, R.id.tv_app_logo1, "field 'tvAppLogo1'", TextView.class);
        tvAppLogo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_logo2, "field 'tvAppLogo2' and method 'onViewClicked'");
        target.tvAppLogo2 = Utils.castView(view, R.id.tv_app_logo2, "field 'tvAppLogo2'", TextView.class);
        tvAppLogo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_logo3, "field 'tvAppLogo3' and method 'onViewClicked'");
        target.tvAppLogo3 = Utils.castView(view, R.id.tv_app_logo3, "field 'tvAppLogo3'", TextView.class);
        tvAppLogo3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_logo4, "field 'tvAppLogo4' and method 'onViewClicked'");
        target.tvAppLogo4 = Utils.castView(view, R.id.tv_app_logo4, "field 'tvAppLogo4'", TextView.class);
        tvAppLogo4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_logo5, "field 'tvAppLogo5' and method 'onViewClicked'");
        target.tvAppLogo5 = Utils.castView(view, R.id.tv_app_logo5, "field 'tvAppLogo5'", TextView.class);
        tvAppLogo5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back is needed only for its listener, so it is found but neither cast nor stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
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
        // Copying target to a local and nulling the field before any clearing means a repeated
        // call sees null and throws instead of clearing twice.
        SetLogoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.tvAppLogo = null;
        target.tvAppLogo1 = null;
        target.tvAppLogo2 = null;
        target.tvAppLogo3 = null;
        target.tvAppLogo4 = null;
        target.tvAppLogo5 = null;

        // Listeners are removed through the kept view references because the activity's fields
        // were nulled just above; this also drops each listener's hold on the activity.
        tvAppLogoView.setOnClickListener(null);
        tvAppLogoView = null;
        tvAppLogo1View.setOnClickListener(null);
        tvAppLogo1View = null;
        tvAppLogo2View.setOnClickListener(null);
        tvAppLogo2View = null;
        tvAppLogo3View.setOnClickListener(null);
        tvAppLogo3View = null;
        tvAppLogo4View.setOnClickListener(null);
        tvAppLogo4View = null;
        tvAppLogo5View.setOnClickListener(null);
        tvAppLogo5View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
