/*
 * Binds MyPlayActivity's txtTitle to tv_title and sends debounced clicks on iv_back to
 * onViewClicked. unbind clears the field and the listener, and it throws IllegalStateException if
 * called again.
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

public class MyPlayActivity_ViewBinding implements Unbinder {
    public MyPlayActivity target;
    /**
     * Kept only so unbind can remove the back button's listener.
     */
    public View viewBack;

    @UiThread
    public MyPlayActivity_ViewBinding(final MyPlayActivity myPlayActivity, View view) {
        this.target = myPlayActivity;
        // The lookup uses the tv_title id, so the layout the activity inflates must contain a
        // TextView with that id, or this line throws IllegalStateException.
        myPlayActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'txtTitle'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myPlayActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws.
        MyPlayActivity myPlayActivity = this.target;
        if (myPlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myPlayActivity.txtTitle = null;
        // Clearing the listener drops the activity reference that the listener captured.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
