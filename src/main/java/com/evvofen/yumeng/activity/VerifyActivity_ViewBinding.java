/*
 * Connects VerifyActivity's views to its click handling. The constructor looks up the toolbar,
 * title and both buttons in the given source view and assigns them to the activity's fields.
 * Clicks on the two buttons and the back button go to onViewClicked through debouncing listeners.
 * unbind reverses this once, clearing fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VerifyActivity_ViewBinding implements Unbinder {
    public VerifyActivity target;

    /**
     * Kept so unbind can remove each listener; the back button has no field in the activity, only
     * this reference.
     */
    public View realView;
    public View goddessView;
    public View backView;

    @UiThread
    public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
        this.target = target;
        // The required lookups fail when an id is missing or has another view type, and the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_real, "field 'mTvReal' and method 'onViewClicked'");
        target.mTvReal = Utils.castView(view, R.id.tv_real, "field 'mTvReal'", TextView.class);
        realView = view;
        // The debouncing listener drops clicks that follow closely on one another, so a quick
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goddess, "field 'mTvGoddess' and method 'onViewClicked'");
        target.mTvGoddess = Utils.castView(view, R.id.tv_goddess, "field 'mTvGoddess'", TextView.class);
        goddessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a second unbind fails the null check above instead of
        // clearing again.
        this.target = null;

        target.toolbar = null;
        target.mTxtTitle = null;
        target.mTvReal = null;
        target.mTvGoddess = null;

        realView.setOnClickListener(null);
        realView = null;
        goddessView.setOnClickListener(null);
        goddessView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
