/*
 * Binds ApplyDetailActivity's six annotated view fields to views in a source layout, and wires the
 * iv_image click to the activity's onViewClicked. The constructor looks up each view by id, checks
 * its type and assigns it to the target field. unbind then nulls those fields and removes the
 * click listener. A second unbind call throws, because target has already been cleared.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
    public ApplyDetailActivity target;

    /**
     * Holds the clickable iv_image view so unbind can detach its listener afterwards.
     */
    public View view2131296770;

    @UiThread
    public ApplyDetailActivity_ViewBinding(final ApplyDetailActivity target, View source) {
        this.target = target;

        View view;
        target.llAppointmentNodatas = Utils.findRequiredViewAsType(source, R.id.ll_appointment_nodatas, "field 'llAppointmentNodatas'", LinearLayout.class);
        target.prlApplyList = Utils.findRequiredViewAsType(source, R.id.prl_apply_list, "field 'prlApplyList'", RecyclerView.class);
        target.llAppointmentList = Utils.findRequiredViewAsType(source, R.id.ll_appointment_list, "field 'llAppointmentList'", LinearLayout.class);
        // A single lookup serves both the ivImage field and the click binding. The description
        // string names both so a missing-view error reports each use.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        view2131296770 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps, so the finish in
        // onViewClicked is not triggered twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ic_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any repeated unbind call fail with the exception
        // above.
        this.target = null;

        target.llAppointmentNodatas = null;
        target.prlApplyList = null;
        target.llAppointmentList = null;
        target.ivImage = null;
        target.txtTitle = null;
        target.toolbar = null;

        // Detaching the listener removes the view's path back to the activity through the
        // anonymous listener.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
