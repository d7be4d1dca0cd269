/*
 * Looks up each required child view of an InputPanel by id, stores it in the panel's fields, and
 * sends clicks on six of them to the panel's single onViewClicked handler, which has to tell the
 * controls apart by the clicked view. The constructor does all lookups and listener wiring in one
 * pass, and unbind reverses it. The binding keeps its own references to the clickable views so
 * unbind can detach their listeners, because two of those views are never stored on the panel. A
 * second unbind throws.
 */
package com.evvofen.yumeng.message.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.netease.nim.uikit.emoji.EmoticonPickerView;

public class InputPanel_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind recognises that the
   * bindings were already cleared.
   */
  public InputPanel target;

  /**
   * These view fields let unbind remove the click listeners after the panel's own fields have been
   * nulled.
   */
  public View viewTextOrAudio;

  public View viewMore;

  public View viewSend;

  public View viewEmoji;

  public View viewBizcardEdit;

  public View viewBizcardSend;

  @UiThread
  public InputPanel_ViewBinding(final InputPanel target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception carrying the quoted description when the id is absent
    // from source, so the panel's layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.iv_text_or_audio, "field 'ivTextOrAudio' and method 'onViewClicked'");
    target.ivTextOrAudio = Utils.castView(view, R.id.iv_text_or_audio, "field 'ivTextOrAudio'", ImageView.class);
    viewTextOrAudio = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = view;
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = view;
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmoticonPickerView.class);
    target.moreLayout = Utils.findRequiredView(source, R.id.moreLayout, "field 'moreLayout'");
    target.rlMicRecording = Utils.findRequiredView(source, R.id.layoutPlayAudio, "field 'rlMicRecording'");
    target.tvMicRecording = Utils.findRequiredViewAsType(source, R.id.tv_mic_recording, "field 'tvMicRecording'", TextView.class);
    target.tvMicCancel = Utils.findRequiredViewAsType(source, R.id.tv_mic_cancel, "field 'tvMicCancel'", TextView.class);
    target.ivMicRecording = Utils.findRequiredViewAsType(source, R.id.iv_mic_recording, "field 'ivMicRecording'", ImageView.class);
    target.mTvBizcard = Utils.findRequiredViewAsType(source, R.id.tv_bizcard, "field 'mTvBizcard'", TextView.class);
    // The two bizcard views get a click listener but no field on the panel, so the binding's own
    // fields are the only references used to detach them later.
    view = Utils.findRequiredView(source, R.id.ll_bizcard_edit, "method 'onViewClicked'");
    viewBizcardEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bizcard_send, "method 'onViewClicked'");
    viewBizcardSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPanel target = this.target;
    // A second unbind stops here with a clear message; going on would call setOnClickListener on
    // view fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the panel's fields means it no longer holds the bound views after unbinding.
    target.ivTextOrAudio = null;
    target.etContent = null;
    target.tvAudio = null;
    target.btnMore = null;
    target.btnSend = null;
    target.ivEmoji = null;
    target.emoticonPickerView = null;
    target.moreLayout = null;
    target.rlMicRecording = null;
    target.tvMicRecording = null;
    target.tvMicCancel = null;
    target.ivMicRecording = null;
    target.mTvBizcard = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the panel.
    viewTextOrAudio.setOnClickListener(null);
    viewTextOrAudio = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewBizcardEdit.setOnClickListener(null);
    viewBizcardEdit = null;
    viewBizcardSend.setOnClickListener(null);
    viewBizcardSend = null;
  }
}
