/*
 * Wires each view that MemberCenterFragment needs from an inflated layout into the fragment's
 * public fields, and routes clicks on the two pay buttons and the help text to the fragment's
 * onViewClicked. The constructor does every lookup at once, so the source view must already hold
 * every listed id or construction fails. unbind later clears the same fields so the fragment no
 * longer holds the views, and it may be called only once per binding.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

/** View binding of MemberCenterFragment (what butterknife's processor generates for its @BindView/@OnClick). */
public class MemberCenterFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; it is set to null by the first unbind, which is how a
     * second call is detected.
     */
    public MemberCenterFragment target;

    /**
     * Each findRequiredViewAsType looks the id up under source and casts the view to the given
     * class. The quoted text names the field in the error raised when the id is missing or the
     * view has another type, so a layout that drops or retypes a view fails here rather than at
     * first use.
     */
    public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
        this.target = target;
        target.rvPower = Utils.findRequiredViewAsType(source, R.id.rv_power, "field 'rvPower'", RecyclerView.class);
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
        target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
        target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", RelativeLayout.class);
        target.mLlFemaleMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.female_member_privilege, "field 'mLlFemaleMemberPrivilege'", LinearLayout.class);
        target.mLlMaleMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.male_member_privilege, "field 'mLlMaleMemberPrivilege'", LinearLayout.class);
        target.mTvMaleBurn = Utils.findRequiredViewAsType(source, R.id.tv_male_burn, "field 'mTvMaleBurn'", TextView.class);
        target.mTvFemaleBurn = Utils.findRequiredViewAsType(source, R.id.tv_female_burn, "field 'mTvFemaleBurn'", TextView.class);
        target.mTvMaleBurnHint = Utils.findRequiredViewAsType(source, R.id.tv_male_burn_hint, "field 'mTvMaleBurnHint'", TextView.class);
        target.mTvFemaleBurnHint = Utils.findRequiredViewAsType(source, R.id.tv_female_burn_hint, "field 'mTvFemaleBurnHint'", TextView.class);
        target.mTtPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'mTtPayNow'", TextView.class);
        target.mTtPayNowTwo = Utils.findRequiredViewAsType(source, R.id.tv_pay_now_two, "field 'mTtPayNowTwo'", TextView.class);
        target.mIvGlint = Utils.findRequiredViewAsType(source, R.id.iv_glint, "field 'mIvGlint'", ImageView.class);
        target.mIvGlint2 = Utils.findRequiredViewAsType(source, R.id.iv_glint2, "field 'mIvGlint2'", ImageView.class);
        target.mTvActivtiyContent = Utils.findRequiredViewAsType(source, R.id.tv_activtiyContent, "field 'mTvActivtiyContent'", TextView.class);
        target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
        target.mTvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'mTvMinutes'", TextView.class);
        target.mTvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'mTvSeconds'", TextView.class);
        target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
        target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vipContent, "field 'mTvVipContent'", TextView.class);
        target.mTvHelpConfig = Utils.findRequiredViewAsType(source, R.id.tv_helpConfig, "field 'mTvHelpConfig'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mTvVipContentBottom = Utils.findRequiredViewAsType(source, R.id.tv_vipContentBottom, "field 'mTvVipContentBottom'", TextView.class);
        target.mLlTimes = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'mLlTimes'", LinearLayout.class);
        // The buttons are looked up again as plain views because only a click listener is needed.
        // The debouncing listener drops repeated clicks that arrive in the same burst, so a quick
        // double tap does not call onViewClicked twice.
        Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons share one handler, so the fragment tells them apart by the
                // clicked view's id.
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_pay_now_two, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_helpConfig, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently, so lifecycle code that unbinds twice
        // shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling every bound field lets the view tree be released while the fragment lives on;
        // fragment code that touches these fields after unbind will see null.
        target.rvPower = null;
        target.rvPrice = null;
        target.tvVipContent = null;
        target.mFlBottom = null;
        target.mLlFemaleMemberPrivilege = null;
        target.mLlMaleMemberPrivilege = null;
        target.mTvMaleBurn = null;
        target.mTvFemaleBurn = null;
        target.mTvMaleBurnHint = null;
        target.mTvFemaleBurnHint = null;
        target.mTtPayNow = null;
        target.mTtPayNowTwo = null;
        target.mIvGlint = null;
        target.mIvGlint2 = null;
        target.mTvActivtiyContent = null;
        target.mTvHour = null;
        target.mTvMinutes = null;
        target.mTvSeconds = null;
        target.mLlTime = null;
        target.mTvVipContent = null;
        target.mTvHelpConfig = null;
        target.mScrollView = null;
        target.mTvVipContentBottom = null;
        target.mLlTimes = null;
        // Clearing target last marks this binding as spent for the check above.
        target = null;
    }
}
