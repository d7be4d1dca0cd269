/*
 * Looks up the activity's views in its layout, assigns them to the activity's fields, and sends
 * clicks on four of those views to the activity's single onViewClicked handler, which must tell
 * them apart by view id. The constructor does all the lookup and wiring at once, on the UI thread,
 * against an already inflated source view. unbind reverses it: it nulls the activity's fields and
 * detaches the four listeners. It can run only once per binding.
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
import com.evvofen.yumeng.widget.RoundAngleImageView;
import com.google.android.flexbox.FlexboxLayout;

public class AppraiseAddActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound/unbound flag: unbind sets it to null, and a second unbind sees null
     * and throws.
     */
    public AppraiseAddActivity target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners later.
     */
    public View tvReportView;
    public View tvAddCustomAppraiseView;
    public View actionView;
    public View appraiseButton;

    @UiThread
    public AppraiseAddActivity_ViewBinding(final AppraiseAddActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view
        // has the wrong class. The quoted description is the text used in that error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundAngleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.receiveTab = Utils.findRequiredViewAsType(source, R.id.receive_tab, "field 'receiveTab'", FlexboxLayout.class);
        target.tvEmptyReceiveTab = Utils.findRequiredViewAsType(source, R.id.tv_empty_receive_tab, "field 'tvEmptyReceiveTab'", TextView.class);
        target.selectedTab = Utils.findRequiredViewAsType(source, R.id.selected_tab, "field 'selectedTab'", FlexboxLayout.class);
        target.tvEmptySelectedTab = Utils.findRequiredViewAsType(source, R.id.tv_empty_selected_tab, "field 'tvEmptySelectedTab'", TextView.class);
        target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
        target.availableTab = Utils.findRequiredViewAsType(source, R.id.available_tab, "field 'availableTab'", FlexboxLayout.class);
        View view;
        // Looked up once and then cast, so the same View instance both fills tvReport and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        tvReportView = view;
        // A debouncing listener drops extra clicks that arrive before it re-enables itself, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_custom_appraise, "field 'tvAddCustomAppraise' and method 'onViewClicked'");
        target.tvAddCustomAppraise = Utils.castView(view, R.id.tv_add_custom_appraise, "field 'tvAddCustomAppraise'", TextView.class);
        tvAddCustomAppraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
        // iv_back and btn_appraise have no field on target; only this binding holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like iv_back, this view is reached only through appraiseButton, which unbind needs to
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_appraise, "method 'onViewClicked'");
        appraiseButton = view;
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
        AppraiseAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the binding counts as released from this point on.
        this.target = null;

        target.txtTitle = null;
        target.btnRight = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.ivStatus = null;
        target.tvInfo = null;
        target.receiveTab = null;
        target.tvEmptyReceiveTab = null;
        target.selectedTab = null;
        target.tvEmptySelectedTab = null;
        target.tvSelectedNum = null;
        target.availableTab = null;
        target.tvReport = null;
        target.tvAddCustomAppraise = null;
        target.mIvSex = null;
        target.mTvLabel = null;
        target.mTvAppraise = null;

        // Each anonymous listener captured the final target parameter, so removing it stops these
        // views from keeping the activity reachable after unbind.
        tvReportView.setOnClickListener(null);
        tvReportView = null;
        tvAddCustomAppraiseView.setOnClickListener(null);
        tvAddCustomAppraiseView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        appraiseButton.setOnClickListener(null);
        appraiseButton = null;
    }
}
