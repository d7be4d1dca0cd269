/*
 * Binds AppealListActivity's annotated view fields to views found in a source layout, and wires
 * the iv_image click to the activity's onViewClicked. The constructor looks up each required view,
 * checks its type and assigns it to the target's field. unbind reverses this: it nulls the fields
 * and detaches the click listener. unbind may run only once, because the second call finds target
 * already cleared and throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AppealListActivity_ViewBinding implements Unbinder {
    public AppealListActivity target;

    /**
     * Keeps the clickable iv_image view so unbind can remove its listener later.
     */
    public View view2131296770;

    @UiThread
    public AppealListActivity_ViewBinding(final AppealListActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, 2131297472, "field 'mToolbar'", Toolbar.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mPlmRecycler = Utils.findRequiredViewAsType(source, R.id.plm_recycler, "field 'mPlmRecycler'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        view2131296770 = view;
        // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so a double tap
        // does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llAppointmentNodatas = Utils.findRequiredViewAsType(source, R.id.ll_appointment_nodatas, "field 'llAppointmentNodatas'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.mToolbar = null;
        target.mTxtTitle = null;
        target.mPlmRecycler = null;
        target.mIvImage = null;
        target.llAppointmentNodatas = null;

        // Removing the listener drops the anonymous listener's reference to the activity held by
        // the view.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
