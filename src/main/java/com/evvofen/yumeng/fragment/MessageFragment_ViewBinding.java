/*
 * Looks up the message screen's views in the inflated layout and stores them in the fragment's
 * fields. It also wires five clickable views so that each tap is forwarded to the fragment's
 * single onViewClicked handler. Every lookup happens in the constructor, so each listed id must
 * exist in the layout or construction fails. The clickable views are also kept in this object's
 * own fields, which lets unbind detach their listeners after it has cleared the fragment's
 * references. unbind may run only once per binding.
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
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
     */
    public MessageFragment target;

    /**
     * Clickable views kept so unbind can remove their listeners. Only the remove-all view is also
     * stored on the fragment; the other four are reachable only through these fields.
     */
    public View viewTvRemoveAll;
    public View viewIvPushSetting;
    public View viewLlMessage;
    public View viewLlSystem;
    public View viewTvClear;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPagerFixed.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.vMessage = Utils.findRequiredView(source, R.id.v_message, "field 'vMessage'");
        target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
        // The two unread indicators are bound as plain View with no type check, unlike the
        // TextView lookups above.
        target.tvChatUnreadNum = Utils.findRequiredView(source, R.id.v_chat_unread_point, "field 'tvChatUnreadNum'");
        target.tvSystemUnreadNum =   Utils.findRequiredView(source, R.id.v_system_unread_point, "field 'tvSystemUnreadNum'");
        target.vSystem = Utils.findRequiredView(source, R.id.v_system, "field 'vSystem'");

        // The description string names both the field and the method, and Butter Knife puts it in
        // the error message if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_removeAll, "field 'tvRemoveAll' and method 'onViewClicked'");
        target.tvRemoveAll = view;
        viewTvRemoveAll = view;
        // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked
        // once. All five views share that handler, which receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pushSetting, "method 'onViewClicked'");
        viewIvPushSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
        viewLlMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system, "method 'onViewClicked'");
        viewLlSystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewTvClear = view;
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
        MessageFragment target = this.target;
        // A second call throws here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.vpMessage = null;
        target.tvMessage = null;
        target.vMessage = null;
        target.tvSystem = null;
        target.tvChatUnreadNum = null;
        target.tvSystemUnreadNum = null;
        target.vSystem = null;
        target.tvRemoveAll = null;

        // Removing the listeners means a tap after unbind can no longer call into the fragment
        // whose fields were just nulled.
        viewTvRemoveAll.setOnClickListener(null);
        viewTvRemoveAll = null;
        viewIvPushSetting.setOnClickListener(null);
        viewIvPushSetting = null;
        viewLlMessage.setOnClickListener(null);
        viewLlMessage = null;
        viewLlSystem.setOnClickListener(null);
        viewLlSystem = null;
        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
    }
}
