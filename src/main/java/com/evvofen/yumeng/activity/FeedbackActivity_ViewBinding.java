/*
 * Connects FeedbackActivity's annotated fields to views found under a root view, and sends clicks
 * on iv_image, ll_quick_insert and tv_submit to onViewClicked. unbind reverses this by clearing
 * the fields and click listeners, and it may run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields, and set to null there to mark the bindings
     * as cleared.
     */
    private FeedbackActivity target;

    /**
     * The three click views are kept only so unbind can remove their listeners.
     */
    private View viewIvImage;

    private View viewLlQuickInsert;

    private View viewTvSubmit;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, so a
        // layout change that drops or retypes a view fails here at bind time.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        viewIvImage = view;
        // A debouncing listener ignores further clicks that arrive right after one has been
        // handled, which limits repeated back, popup or submit actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_quick_insert, "field 'llQuickInsert' and method 'onViewClicked'");
        target.llQuickInsert = Utils.castView(view, R.id.ll_quick_insert, "field 'llQuickInsert'", LinearLayout.class);
        viewLlQuickInsert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etConnectAccount = Utils.findRequiredViewAsType(source, R.id.et_connect_account, "field 'etConnectAccount'", EditText.class);
        // tv_submit has no field. Its view is looked up only to attach the submit click.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewTvSubmit = view;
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
        FeedbackActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.ivImage = null;
        target.btnRight = null;
        target.ivArrow = null;
        target.llQuickInsert = null;
        target.etContent = null;
        target.tvFontCount = null;
        target.recyclerView = null;
        target.etConnectAccount = null;

        // The listeners are cleared before the references are dropped so the views no longer call
        // into the activity.
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewLlQuickInsert.setOnClickListener(null);
        viewLlQuickInsert = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
