/*
 * Binds the gift grid of DialogRewardFragment through ButterKnife and clears it again on unbind.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class DialogRewardFragment_ViewBinding implements Unbinder {
  public DialogRewardFragment target;

  @UiThread
  public DialogRewardFragment_ViewBinding(DialogRewardFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not a RecyclerView.
    target.rcvDialogRewardList = Utils.findRequiredViewAsType(source, R.id.rcv_dialog_reward_list, "field 'rcvDialogRewardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRewardFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDialogRewardList = null;
  }
}
