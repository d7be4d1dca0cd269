/*
 * Finds the pull-to-load-more list in the inflated layout and stores it in the fragment's field.
 * unbind clears that field and the stored fragment. A second unbind throws IllegalStateException
 * because the fragment reference is already null.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PersonalDynamicFragment_ViewBinding implements Unbinder {
    public PersonalDynamicFragment target;

    @UiThread
    public PersonalDynamicFragment_ViewBinding(PersonalDynamicFragment target, View source) {
        this.target = target;

        target.mPmRecyclerView = Utils.findRequiredViewAsType(source, R.id.pm_recyclerView, "field 'mPmRecyclerView'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPmRecyclerView = null;
    }
}
