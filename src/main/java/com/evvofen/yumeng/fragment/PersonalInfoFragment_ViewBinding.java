/*
 * Fills the profile fragment's fields from the inflated layout and gives the id view a debounced
 * click listener that calls the fragment's onClick. All views are looked up in one pass in the
 * constructor, and a missing id makes construction fail with the description string in the error.
 * unbind nulls every bound field on the fragment. It then removes the listener through this
 * object's own copy of the id view, because the fragment field has already been cleared. unbind
 * may be called only once.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.google.android.flexbox.FlexboxLayout;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    public PersonalInfoFragment target;

    /**
     * Own reference to the id view, used by unbind to remove the listener after the fragment's
     * mTvId has been nulled.
     */
    public View viewTvId;

    @UiThread
    public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvStature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'mTvStature'", TextView.class);
        target.mFblCity = Utils.findRequiredViewAsType(source, R.id.fbl_city, "field 'mFblCity'", FlexboxLayout.class);
        target.mFblLabel = Utils.findRequiredViewAsType(source, R.id.fbl_label, "field 'mFblLabel'", FlexboxLayout.class);
        target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
        target.mTvSingUp = Utils.findRequiredViewAsType(source, R.id.tv_singUp, "field 'mTvSingUp'", TextView.class);
        // The id view is found once and serves both the field and the listener. castView checks
        // that it is a TextView before it is assigned.
        view = Utils.findRequiredView(source, R.id.tv_id, "field 'mTvId' and method 'onClick'");
        target.mTvId = Utils.castView(view, R.id.tv_id, "field 'mTvId'", TextView.class);
        viewTvId = view;
        // Debouncing drops quick repeat taps, so a burst of taps copies and toasts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlStature = Utils.findRequiredView(source, R.id.fl_stature, "field 'mFlStature'");
        target.mFlSpeciality = Utils.findRequiredView(source, R.id.fl_speciality, "field 'mFlSpeciality'");
        target.mFblSpeciality = Utils.findRequiredViewAsType(source, R.id.fbl_speciality, "field 'mFblSpeciality'", FlexboxLayout.class);
        target.mFlProgram = Utils.findRequiredView(source, R.id.fl_program, "field 'mFlProgram'");
        target.mTvProgram = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'mTvProgram'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoFragment target = this.target;
        // A second unbind throws here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mTvStature = null;
        target.mFblCity = null;
        target.mFblLabel = null;
        target.mTvProfession = null;
        target.mTvSingUp = null;
        target.mTvId = null;
        target.mFlStature = null;
        target.mFlSpeciality = null;
        target.mFblSpeciality = null;
        target.mFlProgram = null;
        target.mTvProgram = null;

        // Detaching the listener stops a later tap from calling onClick on a fragment whose fields
        // are now null.
        viewTvId.setOnClickListener(null);
        viewTvId = null;
    }
}
