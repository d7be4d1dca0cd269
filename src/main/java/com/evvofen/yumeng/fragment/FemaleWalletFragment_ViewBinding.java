/*
 * Connects FemaleWalletFragment to its inflated layout. The constructor looks up each annotated
 * view by id and assigns it to the fragment's field, then attaches debounced click listeners that
 * all forward to onViewClicked. It keeps references to the clickable views so that unbind can
 * detach their listeners. unbind clears the fragment's view fields and those listeners, and may
 * run only once per binding.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class FemaleWalletFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    public FemaleWalletFragment target;

    /**
     * Held only so that unbind can remove each listener.
     */
    public View viewAliAccount;
    public View viewService;
    public View viewShare;
    public View viewWithdraw;
    public View viewCircleShare;

    @UiThread
    public FemaleWalletFragment_ViewBinding(final FemaleWalletFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view is of
        // another type; the quoted text names the field in that error.
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_coinContent, "field 'mTvCoinContent'", TextView.class);
        target.mTvAvailableCoin = Utils.findRequiredViewAsType(source, R.id.tv_availableCoin, "field 'mTvAvailableCoin'", TextView.class);
        target.mTvAvailableCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_availableCoinContent, "field 'mTvAvailableCoinContent'", TextView.class);
        target.mTvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_aliAccount, "field 'mTvAliAccount'", TextView.class);
        target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
        target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_shareContent, "field 'mTvShareContent'", TextView.class);
        target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.flCircleShare = Utils.findRequiredViewAsType(source, R.id.fl_circle_share, "field 'flCircleShare'", FrameLayout.class);
        target.tvCircleShareContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_shareContent, "field 'tvCircleShareContent'", TextView.class);
        // Click targets are looked up without a type check and only need to exist.
        view = Utils.findRequiredView(source, R.id.ll_aliAccount, "method 'onViewClicked'");
        viewAliAccount = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // which keeps a double tap from starting the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_circle_share, "method 'onViewClicked'");
        viewCircleShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FemaleWalletFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are cleared, so the binding holds no fragment
        // reference afterwards.
        this.target = null;

        target.mTvCoin = null;
        target.mTvCoinContent = null;
        target.mTvAvailableCoin = null;
        target.mTvAvailableCoinContent = null;
        target.mTvAliAccount = null;
        target.mFlShare = null;
        target.mTvShareContent = null;
        target.mTvActivity = null;
        target.mRvContent = null;
        target.flCircleShare = null;
        target.tvCircleShareContent = null;

        // Each listener captures the fragment, so removing them stops the views from referencing
        // it.
        viewAliAccount.setOnClickListener(null);
        viewAliAccount = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewCircleShare.setOnClickListener(null);
        viewCircleShare = null;
    }
}
