/*
 * Looks up the required child views of a ChatMessageActivity by id, stores most of them in the
 * activity's fields, and sends clicks on five of them to the activity's onViewClicked, which tells
 * them apart by the clicked view. The binding keeps its own references to those five clickable
 * views so unbind can detach their listeners. btn_right is held only there, since the activity has
 * no field for it. After unbind clears everything, a second call throws.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.MarqueTextView;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect a second call.
   */
  public ChatMessageActivity target;

  /**
   * These five fields exist for unbind, which must clear the listeners even though the activity's
   * own fields are nulled first.
   */
  public View viewImage;

  public View viewUnchain;

  public View viewCopy;

  public View viewSend;

  public View viewRight;

  @UiThread
  public ChatMessageActivity_ViewBinding(final ChatMessageActivity activity, View view) {
    this.target = activity;

    // All lookups run in the constructor, so the view must already contain every id used here; a
    // missing id or a view of another class fails with an exception naming the quoted field.
    activity.mLlBizcardEditBox = Utils.findRequiredViewAsType(view, R.id.ll_bizcard_edit_box, "field 'mLlBizcardEditBox'", LinearLayout.class);
    activity.rvMessage = Utils.findRequiredViewAsType(view, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    // Lookup and cast are separate steps here because the same view is both stored in a field and
    // given a click listener.
    View view3 = Utils.findRequiredView(view, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    activity.ivImage = Utils.castView(view3, R.id.iv_image, "field 'ivImage'", ImageView.class);
    this.viewImage = view3;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    activity.tv_verifyHint = Utils.findRequiredViewAsType(view, R.id.tv_verifyHint, "field 'tv_verifyHint'", TextView.class);
    activity.mEtContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    activity.mIvVerify = Utils.findRequiredViewAsType(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    activity.mTvVerify = Utils.findRequiredViewAsType(view, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    activity.mIvVip = Utils.findRequiredViewAsType(view, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    activity.mRlWechat = Utils.findRequiredViewAsType(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    activity.mTvWechat = Utils.findRequiredViewAsType(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    activity.mTvWechatContent = Utils.findRequiredViewAsType(view, R.id.tv_wechatContent, "field 'mTvWechatContent'", TextView.class);
    View unchainView = Utils.findRequiredView(view, R.id.tv_unchain, "field 'mTvUnchain' and method 'onViewClicked'");
    activity.mTvUnchain = Utils.castView(unchainView, R.id.tv_unchain, "field 'mTvUnchain'", TextView.class);
    this.viewUnchain = unchainView;
    unchainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View copyView = Utils.findRequiredView(view, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
    activity.mTvCopy = Utils.castView(copyView, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    this.viewCopy = copyView;
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View sendView = Utils.findRequiredView(view, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    activity.mTvSend = Utils.castView(sendView, R.id.tv_send, "field 'mTvSend'", TextView.class);
    this.viewSend = sendView;
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.tvOneSendTip = Utils.findRequiredViewAsType(view, R.id.tv_one_send_tip, "field 'tvOneSendTip'", TextView.class);
    activity.mtvTopContent = Utils.findRequiredViewAsType(view, R.id.mtv_top_content, "field 'mtvTopContent'", MarqueTextView.class);
    // No field is set for btn_right; the activity learns of it only through the view passed to
    // onViewClicked.
    View rightView = Utils.findRequiredView(view, R.id.btn_right, "method 'onViewClicked'");
    this.viewRight = rightView;
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageActivity chatMessageActivity = this.target;
    // All clearing happens inside this branch and then returns; a null target means the bindings
    // were already cleared and execution falls through to the throw.
    if (chatMessageActivity != null) {
      this.target = null;
      // After these assignments the activity no longer references its views, and any code that
      // reads these fields afterwards sees null.
      chatMessageActivity.mLlBizcardEditBox = null;
      chatMessageActivity.rvMessage = null;
      chatMessageActivity.ivImage = null;
      chatMessageActivity.txtTitle = null;
      chatMessageActivity.tv_verifyHint = null;
      chatMessageActivity.mEtContent = null;
      chatMessageActivity.mIvVerify = null;
      chatMessageActivity.mTvVerify = null;
      chatMessageActivity.mIvVip = null;
      chatMessageActivity.mRlWechat = null;
      chatMessageActivity.mTvWechat = null;
      chatMessageActivity.mTvWechatContent = null;
      chatMessageActivity.mTvUnchain = null;
      chatMessageActivity.mTvCopy = null;
      chatMessageActivity.mTvSend = null;
      chatMessageActivity.tvOneSendTip = null;
      chatMessageActivity.mtvTopContent = null;
      // The anonymous listeners capture the activity, so each one is removed before its field is
      // nulled; otherwise the views would keep the activity reachable.
      this.viewImage.setOnClickListener(null);
      this.viewImage = null;
      this.viewUnchain.setOnClickListener(null);
      this.viewUnchain = null;
      this.viewCopy.setOnClickListener(null);
      this.viewCopy = null;
      this.viewSend.setOnClickListener(null);
      this.viewSend = null;
      this.viewRight.setOnClickListener(null);
      this.viewRight = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
