/*
 * Binds MyDynamicActivity's txtTitle to txt_title and sends debounced clicks on iv_back and
 * iv_publish to onViewClicked, which tells the two apart by view id. unbind clears txtTitle and
 * both listeners once, and a second call throws IllegalStateException.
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

public class MyDynamicActivity_ViewBinding implements Unbinder {
    public MyDynamicActivity target;
    /**
     * Neither button has a field in the activity, so this binding keeps both views itself so that
     * unbind can reach them.
     */
    public View viewBack;
    public View viewPublish;

    @UiThread
    public MyDynamicActivity_ViewBinding(final MyDynamicActivity myDynamicActivity, View view) {
        this.target = myDynamicActivity;
        // Throws IllegalStateException if txt_title is missing or is not a TextView.
        myDynamicActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // Both buttons share this one handler, so adding a button means adding a branch
                // for its id in onViewClicked.
                myDynamicActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_publish, "method 'onViewClicked'");
        this.viewPublish = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                myDynamicActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MyDynamicActivity myDynamicActivity = this.target;
        if (myDynamicActivity == null) {
            // target is null only after an earlier unbind, so this marks a repeated call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myDynamicActivity.txtTitle = null;
        // Detaching the listeners drops the activity reference that the views would otherwise hold
        // through them.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPublish.setOnClickListener(null);
        this.viewPublish = null;
    }
}
