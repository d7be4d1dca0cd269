/*
 * Binds PublishDynamicActivity's widgets from a layout root into the activity's fields, and routes
 * clicks on the image and on the confirm button to the activity's onViewClicked. The constructor
 * looks up each view by id. It also keeps the two clickable views in this object's own fields, so
 * unbind can detach their listeners later. unbind undoes the work once: it drops the target, nulls
 * every bound field and removes both listeners, and a second call throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.EditTextWithScrollView;
import com.evvofen.yumeng.widget.SwitchView;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
    public PublishDynamicActivity target;

    @UiThread
    public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type, and its message uses the quoted field text, so a layout mismatch shows up at bind
        // time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ic_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // The description names both the field and the click handler, so an error for a missing
        // view says which binding needed it.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        ivImageView = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPublishInstruction = Utils.findRequiredViewAsType(source, R.id.et_publish_instruction, "field 'etPublishInstruction'", EditTextWithScrollView.class);
        target.rcvPublishPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_publish_photos, "field 'rcvPublishPhotos'", RecyclerView.class);
        target.svPublishHide = Utils.findRequiredViewAsType(source, R.id.sv_publish_hide, "field 'svPublishHide'", SwitchView.class);
        target.svPublishForbid = Utils.findRequiredViewAsType(source, R.id.sv_publish_forbid, "field 'svPublishForbid'", SwitchView.class);
        target.tvPublilshCostTips = Utils.findRequiredViewAsType(source, R.id.tv_publilsh_cost_tips, "field 'tvPublilshCostTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_publilsh_sure, "field 'btPublilshSure' and method 'onViewClicked'");
        // castView requires the view at tv_publilsh_sure to be a Button or one of its subclasses.
        target.btPublilshSure = Utils.castView(view, R.id.tv_publilsh_sure, "field 'btPublilshSure'", Button.class);
        publishSureView = view;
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
        PublishDynamicActivity target = this.target;
        // Checking before clearing makes unbind one-shot: after the first call target is null, and
        // any later call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvImage = null;
        target.etPublishInstruction = null;
        target.rcvPublishPhotos = null;
        target.svPublishHide = null;
        target.svPublishForbid = null;
        target.tvPublilshCostTips = null;
        target.btPublilshSure = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable after unbind.
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        publishSureView.setOnClickListener(null);
        publishSureView = null;
    }

    /**
     * These hold the clickable views only for unbind; the constructor sets them and unbind nulls
     * them.
     */
    public View ivImageView;
    public View publishSureView;
}
