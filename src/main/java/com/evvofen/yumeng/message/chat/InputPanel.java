/*
 * Builds chat messages from the input bar and sends them through the owning ChatMessageActivity's
 * sendMessage, using its sessionId and sessionType. The constructor binds the views, gives each
 * action its index, fills the more pager and starts in text mode. Beyond its views, the panel
 * keeps only the mode flag, the cancel flag and the recording start time. Voice goes through the
 * shared AudioRecorder: pressing the audio label starts it, lifting ends it, and the recorder
 * calls back onRecordFinished with the file to send. At most one of the more and emoticon panels
 * is open at a time.
 */
package com.evvofen.yumeng.message.chat;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.netease.nim.uikit.emoji.EmoticonPickerView;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.util.List;

import butterknife.ButterKnife;
import chat.input.actions.ActionsPagerHelper;
import chat.input.actions.BaseAction;
import recorder.AudioRecorder;
import recorder.RecorderListener;

/**
 * The chat input bar: text with a send button, hold-to-talk voice (at most MAX_RECORD_SECONDS,
 * slide up to cancel), the emoticon panel, the "more" grid of actions, and the WeChat card
 * buttons. What it builds goes out through the chat screen's sendMessage.
 */
public class InputPanel implements RecorderListener {
    public static final int MAX_RECORD_SECONDS = 60;

    public ImageView ivTextOrAudio;
    public EditText etContent;
    public TextView tvAudio;
    public View btnMore;
    public View btnSend;
    public ImageView ivEmoji;
    public EmoticonPickerView emoticonPickerView;
    public View moreLayout;
    public View rlMicRecording;
    public TextView tvMicRecording;
    public TextView tvMicCancel;
    public ImageView ivMicRecording;
    public TextView mTvBizcard;

    public final ChatMessageActivity activity;
    public boolean audioMode;
    /**
     * Set while the finger is above the audio label; on release it decides whether the recording
     * is kept.
     */
    public boolean cancelRecording;
    public long recordStart;

    public InputPanel(ChatMessageActivity activity, View root, List<BaseAction> actions) {
        this.activity = activity;
        ButterKnife.bind(this, root);
        for (int i = 0; i < actions.size(); i++) {
            // Each action is told its position in the list, so its index matches its place in the
            // pager.
            actions.get(i).setContainer(activity, i);
        }
        ActionsPagerHelper.setupActionsPager(moreLayout, actions);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. The send button shows only when there is
                // text that send would accept, and the more button takes its place otherwise.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                btnSend.setVisibility(empty ? View.GONE : View.VISIBLE);
                btnMore.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focusing the text field closes the more and emoticon panels.
                hidePanels();
            }
        });
        setupAudio();
        switchMode(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAudio() {
        tvAudio.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Y is relative to the label, so a negative value means the finger has slid
                    // above its top edge. Sliding back down clears the cancel state again.
                    cancelRecording = event.getY() < 0;
                    tvMicCancel.setVisibility(cancelRecording ? View.VISIBLE : View.GONE);
                    tvMicRecording.setVisibility(cancelRecording ? View.GONE : View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL, sent when the system takes the gesture away, always discards
                    // the recording, as does a release while cancelling.
                    stopRecording(!cancelRecording && event.getAction() == MotionEvent.ACTION_UP);
                    return true;
                default:
                    return false;
            }
        });
    }

    public void setBizcard(String wechat) {
        mTvBizcard.setText(wechat);
    }

    private void startRecording() {
        cancelRecording = false;
        // The file is named by the current time in milliseconds inside an audio folder of the
        // cache directory, so each recording gets its own file.
        File file = new File(activity.getCacheDir(), "audio/" + System.currentTimeMillis() + ".aac");
        AudioRecorder recorder = AudioRecorder.getInstance();
        // The listener is set before recording starts so that onRecordFinished is reached for this
        // recording.
        recorder.setListener(this);
        recordStart = System.currentTimeMillis();
        rlMicRecording.setVisibility(View.VISIBLE);
        tvMicRecording.setVisibility(View.VISIBLE);
        tvMicCancel.setVisibility(View.GONE);
        recorder.startRecording(file.getPath(), MAX_RECORD_SECONDS);
    }

    private void stopRecording(boolean keep) {
        rlMicRecording.setVisibility(View.GONE);
        AudioRecorder.getInstance().stopRecording(keep);
    }

    @Override
    public void onRecordFinished(File file) {
        // The duration is wall-clock milliseconds from the press to this callback; for example, a
        // press at 1000 and a finish at 4500 give 3500. It includes any delay before the recorder
        // calls back.
        long duration = System.currentTimeMillis() - recordStart;
        activity.sendMessage(MessageBuilder.createAudioMessage(activity.sessionId, activity.sessionType, file, duration));
    }

    public final void switchMode(boolean audio) {
        audioMode = audio;
        tvAudio.setVisibility(audio ? View.VISIBLE : View.GONE);
        etContent.setVisibility(audio ? View.GONE : View.VISIBLE);
        // The icon shows the mode a tap will switch to: the edit icon in audio mode and the speak
        // icon in text mode.
        ivTextOrAudio.setImageResource(audio ? android.R.drawable.ic_menu_edit : android.R.drawable.ic_btn_speak_now);
        hidePanels();
    }

    public final void hidePanels() {
        moreLayout.setVisibility(View.GONE);
        emoticonPickerView.setVisibility(View.GONE);
    }

    private void toggle(View panel) {
        // Visibility is read before hidePanels, which closes this panel too. A tap on an open
        // panel closes it; a tap on a closed one opens it and closes the other.
        boolean show = panel.getVisibility() != View.VISIBLE;
        hidePanels();
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_text_or_audio) {
            switchMode(!audioMode);
        } else if (id == R.id.iv_more) {
            toggle(moreLayout);
        } else if (id == R.id.iv_emoji) {
            toggle(emoticonPickerView);
        } else if (id == R.id.btn_send) {
            String text = etContent.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                activity.sendMessage(MessageBuilder.createTextMessage(activity.sessionId, activity.sessionType, text));
                // Clearing the field runs the text watcher, which swaps the send button back to
                // more.
                etContent.setText("");
            }
        } else if (id == R.id.ll_bizcard_edit) {
            activity.toggleBizCardBox();
        } else if (id == R.id.ll_bizcard_send) {
            // Sends whatever text the card label currently holds, as last set by setBizcard.
            activity.sendBizcard(mTvBizcard.getText().toString());
        }
    }
}
