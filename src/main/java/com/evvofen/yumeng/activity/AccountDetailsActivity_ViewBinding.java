/*
 * Binds AccountDetailsActivity's title and pull-load list fields to their views, and forwards back
 * button clicks to onViewClicked through a debouncing listener. unbind reverses this once and
 * throws if it is called again.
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
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * 账单明细列表
 */

public class AccountDetailsActivity_ViewBinding implements Unbinder {
    private AccountDetailsActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View view2131296770;

    @UiThread
    public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
        // Both views are required, so the lookup fails if either id is missing from the layout.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.prl_list, "field 'mRvList'", PullLoadMoreRecyclerView.class);

        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296770 = view;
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
        AccountDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw at the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mRvList = null;

        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
