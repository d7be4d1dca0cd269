/*
 * Binds the views of CityVpFragment through ButterKnife. It sets four fields on the target. It
 * sends clicks on the banner view and the delete-location view to the target's onClick. The banner
 * is both a field and a click source; delete-location is only a click source. The bound click
 * views are kept so unbind can remove their listeners after nulling the fields. Unbinding twice
 * throws.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CityVpFragment_ViewBinding implements Unbinder {
    public CityVpFragment target;

    public View bannerView;
    public View deleteLocationView;

    @UiThread
    public CityVpFragment_ViewBinding(final CityVpFragment target, View source) {
        this.target = target;

        View view;
        target.prlList = Utils.findRequiredViewAsType(source, R.id.prl_list, "field 'prlList'", PullLoadMoreRecyclerView.class);
        target.mFlLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'mFlLocation'", FrameLayout.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        // Finds the view once and then casts it, so the same view both fills mIvBanner and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onClick'");
        // castView throws if the view with this id is not a LottieAnimationView.
        target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", LottieAnimationView.class);
        bannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only for clicks; the target gets no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_deleteLocation, "method 'onClick'");
        deleteLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityVpFragment target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prlList = null;
        target.mFlLocation = null;
        target.mTvLocation = null;
        target.mIvBanner = null;

        // Detaches listeners so the views no longer reference the fragment.
        bannerView.setOnClickListener(null);
        bannerView = null;
        deleteLocationView.setOnClickListener(null);
        deleteLocationView = null;
    }
}
