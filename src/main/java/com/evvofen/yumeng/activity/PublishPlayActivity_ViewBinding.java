/*
 * Binds PublishPlayActivity's widgets from a layout root into the activity's fields, and routes
 * clicks on eight bound views and on the back icon to one handler, the activity's onClick. That
 * handler receives the clicked view, so it must tell the sources apart itself. The constructor
 * keeps each clickable view in a field of this object, because unbind needs them to detach
 * listeners. unbind works once: it clears the target, nulls every bound field, then removes each
 * listener and drops its view.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.SwitchView;

public class PublishPlayActivity_ViewBinding implements Unbinder {
    public PublishPlayActivity target;

    @UiThread
    public PublishPlayActivity_ViewBinding(final PublishPlayActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type makes findRequiredViewAsType throw, with the quoted
        // field text in the message, so a layout change fails at bind time rather than later on.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
        // The btn_right view only has to be a TextView; a Button also passes because Button
        // extends TextView.
        target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        // Each listener passes along the view v that was clicked, which is the same object stored
        // in the matching target field, so onClick can branch on it or on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // DebouncingOnClickListener drops repeat clicks in quick succession, so a fast
                // double tap reaches onClick only once.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'mLlPhoto' and method 'onClick'");
        target.mLlPhoto = Utils.castView(view, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
        llPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The icon and label inside each option row are bound by type only and get no listener;
        // clicks on them are left to their parent layout's listener.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice' and method 'onClick'");
        target.mLlVoice = Utils.castView(view, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
        llVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'mLlVideo' and method 'onClick'");
        target.mLlVideo = Utils.castView(view, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onClick'");
        // tv_content is both a bound TextView field and a click source, so a change to its id
        // breaks both.
        target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
        target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSpecifyContent = Utils.findRequiredViewAsType(source, R.id.tv_specify_content, "field 'mTvSpecifyContent'", TextView.class);
        target.mTvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mTvSingle'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        // The two SwitchView fields are only looked up here; any listener for their state is not
        // set by this binding.
        target.mSvPrivate = Utils.findRequiredViewAsType(source, R.id.sv_private, "field 'mSvPrivate'", SwitchView.class);
        target.mSvCity = Utils.findRequiredViewAsType(source, R.id.sv_city, "field 'mSvCity'", SwitchView.class);
        view = Utils.findRequiredView(source, R.id.ll_single, "field 'mLlSingle' and method 'onClick'");
        // Unlike the other clickable views, there is no castView step here, so no type check is
        // made on ll_single before it is stored.
        target.mLlSingle = view;
        llSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_number, "field 'mLlNumber' and method 'onClick'");
        // ll_number is stored as found, also without a castView type check.
        target.mLlNumber = view;
        llNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back is bound for its click only. No activity field receives it, so clickTargetView
        // is the only reference unbind has to reach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishPlayActivity target = this.target;
        // Checking before clearing makes a second unbind throw instead of quietly running again on
        // a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping views of a torn-down layout, and any
        // later use of them fails fast with a null reference.
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mLlPhoto = null;
        target.mIvPhoto = null;
        target.mTvPhoto = null;
        target.mLlVoice = null;
        target.mIvVoice = null;
        target.mTvVoice = null;
        target.mLlVideo = null;
        target.mIvVideo = null;
        target.mTvVideo = null;
        target.mTvContent = null;
        target.mBtNext = null;
        target.mTvSpecifyContent = null;
        target.mTvSingle = null;
        target.mTvNumber = null;
        target.mTvCoin = null;
        target.mSvPrivate = null;
        target.mSvCity = null;
        target.mLlSingle = null;
        target.mLlNumber = null;

        // The listeners capture target, so each is removed and its view field cleared, so neither
        // the views nor this object keep the activity reachable.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
        llVoiceView.setOnClickListener(null);
        llVoiceView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
        llSingleView.setOnClickListener(null);
        llSingleView = null;
        llNumberView.setOnClickListener(null);
        llNumberView = null;
        // iv_back is reached last, through clickTargetView, since no target field points to it.
        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
    }

    /**
     * These fields exist only so unbind can reach each clickable view; the constructor sets them
     * and unbind nulls them.
     */
    public View tvRightView;
    public View llPhotoView;
    public View llVoiceView;
    public View llVideoView;
    public View tvContentView;
    public View btNextView;
    public View llNumberView;
    public View llSingleView;
    public View clickTargetView;
}
