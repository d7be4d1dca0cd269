/*
 * Shows a voice message bubble whose width grows with the clip length, with a duration label, a
 * play animation and an unread dot on received items. A tap goes through onClick, which either
 * downloads a missing incoming attachment or starts playback through the AudioMessageItem player
 * taken from the adapter; progress comes back through progressListener. Because holders are
 * recycled, refreshPlayback stamps the bound message's UUID on timeText's tag and each callback
 * checks it. A holder reused for another message therefore ignores stale events and releases its
 * listener when the player is busy with a different message.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.DateUtils;
import app.util.ScreenUtils;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.InputPanel;
import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import audio.VoiceClip;
import audio.VoicePlayback;
import chat.audio.AudioMessageItem;

/**
 * 语音消息
 */
public class ChatMessageAudioViewHolder extends ChatMessageDefaultViewHolder implements View.OnClickListener {
    public ImageView animationView;
    public TextView timeText;
    public FrameLayout audioLayout;
    public View readView;
    public AudioMessageItem player;

    public ChatMessageAudioViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        View audioView = View.inflate(activity, R.layout.chat_message_item_audio, null);
        audioLayout = audioView.findViewById(R.id.fl_audio);
        animationView = audioView.findViewById(R.id.iv_animation);
        timeText = audioView.findViewById(R.id.tv_time);
        readView = audioView.findViewById(R.id.v_read);
        flContent.addView(audioView);
        player = adapter.getCallbacks();
        audioView.setOnClickListener(this);
        audioView.setOnLongClickListener(v -> onAudioLongClick(adapter, v));
    }

    private boolean onAudioLongClick(ChatMessageAdapter adapter, View v) {
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    public static int getMaxBubbleWidth() {
        return (int) (ScreenUtil.screenMin * 0.6);
    }

    public static int getMinBubbleWidth() {
        return (int) (ScreenUtil.screenMin * 0.1875);
    }

    /**
     * Maps clip length in seconds to a bubble width in pixels. For example, with screenMin 1080
     * the max is 648 and the min is 202; at 10 s within sLen, atan(1) times 2/π is 0.5, giving
     * about 202 + 446 × 0.5 = 425. Because that factor stays below 1, lengths up to sLen stay
     * under max, and the width jumps to max once second exceeds sLen.
     */
    public final int calcBubbleWidth(long second, int sLen) {
        final int maxBubbleWidth = getMaxBubbleWidth();
        final int minBubbleWidth = getMinBubbleWidth();

        int mDefaultBubbleWidth;

        // <= 0 ==> min
        if (second <= 0L) {
            mDefaultBubbleWidth = minBubbleWidth;
        }
        // (0, sLen] ==> 按反正切曲线增长，2/π 将 atan 归一到 [0, 1)
        else if (second <= sLen) {
            mDefaultBubbleWidth = (int) ((maxBubbleWidth - minBubbleWidth) * 0.6366197723675814 * Math.atan(second / 10.0) + minBubbleWidth);
        }
        // (sLen, +∞) ==> max
        else {
            mDefaultBubbleWidth = maxBubbleWidth;
        }

        // 限制在 [min, max]
        if (mDefaultBubbleWidth < minBubbleWidth) {
            mDefaultBubbleWidth = minBubbleWidth;
        }

        if (mDefaultBubbleWidth > maxBubbleWidth) {
            mDefaultBubbleWidth = maxBubbleWidth;
        }

        return mDefaultBubbleWidth;
    }

    @Override
    public void layoutAsReceived() {
        super.layoutAsReceived();
        setGravity(animationView, 8388627);
        setGravity(timeText, 8388627);
        timeText.setTextColor(activity.getResources().getColor(R.color.color_black_333333));
        animationView.setBackgroundResource(R.drawable.audio_animation_list_left);
        audioLayout.setBackgroundResource(R.drawable.shape_chat_receive);
        updateStatus();
    }

    /**
     * The unread dot shows for every status other than read. onClick hides the view without
     * changing the status, so this reflects only the stored status.
     */
    public final void updateStatus() {
        if (this.message.getStatus() == MsgStatusEnum.read) {
            readView.setVisibility(View.GONE);
        } else {
            readView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses InputPanel.MAX_RECORD_SECONDS as the length at which the bubble reaches full width,
     * then adds 4 dp, so the final width can exceed getMaxBubbleWidth by that amount.
     */
    public final void setBubbleWidth(long milliSecond) {
        long second = DateUtils.millisToSeconds(milliSecond);
        int width = calcBubbleWidth(second, InputPanel.MAX_RECORD_SECONDS);
        ViewGroup.LayoutParams layoutParams = audioLayout.getLayoutParams();
        width += ScreenUtils.dpToPx(activity, 4.0F);
        layoutParams.width = width;
        audioLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void layoutAsSent() {
        super.layoutAsSent();
        setGravity(animationView, 8388629);
        setGravity(timeText, 8388629);
        timeText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        animationView.setBackgroundResource(R.drawable.audio_animation_list_right);
        audioLayout.setBackgroundResource(R.drawable.shape_chat_send);
        // Sent items never show the unread dot, unlike layoutAsReceived, which derives it from the
        // status.
        readView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (player != null) {
            // 点击播放
            if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
                // try download
                if (message.getAttachStatus() == AttachStatusEnum.fail || message.getAttachStatus() == AttachStatusEnum.def) {
                    // 执行下载
                    NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                }

                // Every untransferred state returns here, so playback waits for the attachment; a
                // tap while the status is neither fail nor def starts nothing.
                return;
            }

            // Only the dot is hidden; the message status is left unchanged, so updateStatus would
            // show the dot again.
            if (message.getStatus() != MsgStatusEnum.read) {
                readView.setVisibility(View.GONE);
            }

            // stopAnimation swaps in a static icon, and startAnimation only acts on an
            // AnimationDrawable background. The animation list must be restored here or the
            // playback start callback could not animate.
            resetAnimationBackground();

            player.playDelayed(500L, message, progressListener);
            player.setPlaybackState(true, adapter, message);
        }
    }

    public static void startAnimationOf(ChatMessageAudioViewHolder holder) {
        holder.startAnimation();
    }

    public static void stopAnimationOf(ChatMessageAudioViewHolder holder) {
        holder.stopAnimation();
    }

    public static boolean isHolderCurrent(ChatMessageAudioViewHolder holder, String s) {
        return holder.isCurrentUuid(s);
    }

    public static void setDurationOf(ChatMessageAudioViewHolder holder, long milliSecond) {
        holder.setDurationText(milliSecond);
    }

    public final void setDurationText(long d) {
        long second = DateUtils.millisToSeconds(d);
        if (second >= 0) {
            // For example, any non-negative count is shown with a trailing double quote mark;
            // negative values clear the label instead.
            timeText.setText(second + "\"");
        } else {
            timeText.setText("");
        }
    }

    /**
     * Relies on refreshPlayback having stored the bound message's UUID in timeText's tag; an empty
     * or null UUID never matches.
     */
    public final boolean isCurrentUuid(String s) {
        String tag = timeText.getTag().toString();
        return !TextUtils.isEmpty(s) && s.equals(tag);
    }

    public final void resetAnimationBackground() {
        if (isIncoming()) {
            animationView.setBackgroundResource(R.drawable.audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.audio_animation_list_right);
        }
    }

    public final void resetPlayingIcon() {
        if (isIncoming()) {
            animationView.setBackgroundResource(R.mipmap.left_03);
        } else {
            animationView.setBackgroundResource(R.mipmap.right_03);
        }
    }

    public final void startAnimation() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).start();
        }
    }

    /**
     * resetPlayingIcon runs only when there was an animation to stop, and it replaces the
     * animation with the static icon for the bubble's side.
     */
    public final void stopAnimation() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).stop();
            resetPlayingIcon();
        }
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);
        AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();

        // The full duration is shown first. While this message plays, progressListener later
        // replaces it with the current position.
        long second = DateUtils.millisToSeconds(audioAttachment.getDuration());
        timeText.setText(second + "\"");

        refreshPlayback();
    }

    /**
     * Runs on every bind because holders are recycled. It resizes the bubble and retags timeText
     * with the new UUID. It then either takes over the player's callback, when this message is
     * playing, or releases it and shows a stopped state.
     */
    public final void refreshPlayback() {
        // 当前条目语音的时长(毫秒)
        AudioAttachment a = (AudioAttachment) message.getAttachment();
        long milliSecond = a.getDuration();
        // 重置条目的长度
        setBubbleWidth(milliSecond);
        // 把当前条目的uuid设置给textView的tag，以防止复用
        timeText.setTag(message.getUuid());

        // 如果不是当前正在播放的message
        if (!isSameMessage(player, message)) {
            // The callback is cleared only when it is this holder's own listener, so another
            // holder now showing the playing message keeps receiving progress.
            if ((player.getCallback() != null) && player.getCallback().equals(progressListener)) {
                // 解除本条目的回调
                player.setCallback(null);
            }
            setDurationText(milliSecond);
            stopAnimation();
        } else {/**如果是当前正在播放的message**/
            // 设置新的回调
            player.setCallback(progressListener);
            // 继续播放动画
            startAnimation();
        }
    }

    /**
     * Returns false whenever nothing is playing; otherwise it defers to the SDK's isTheSame
     * comparison.
     */
    public boolean isSameMessage(AudioMessageItem audioMessageItem, IMMessage m) {
        return (audioMessageItem.getPlayingMessage() != null && ((audioMessageItem.getPlayingMessage().isTheSame(m))));
    }

    /**
     * Each callback first checks that timeText still carries the bound message's UUID, so events
     * arriving after the view was rebound are dropped.
     */
    public VoicePlayback.PlayCallback progressListener = new VoicePlayback.PlayCallback() {
        @Override
        public void onStart(VoiceClip p) {
            if (!isHolderCurrent(ChatMessageAudioViewHolder.this, message.getUuid())) {
                return;
            }
            startAnimationOf(ChatMessageAudioViewHolder.this);
        }

        @Override
        public void onProgress(VoiceClip p, long current) {
            if (!isHolderCurrent(ChatMessageAudioViewHolder.this, message.getUuid())) {
                return;
            }
            // Positions past the clip's duration are ignored, so the label never shows more than
            // the clip length.
            if (current > p.getDuration()) {
                return;
            }
            setDurationOf(ChatMessageAudioViewHolder.this, current);
        }

        @Override
        public void onComplete(VoiceClip p) {
            if (!isHolderCurrent(ChatMessageAudioViewHolder.this, message.getUuid())) {
                return;
            }
            // On completion the label returns to the full duration, and stopping the animation
            // restores the static icon.
            setDurationOf(ChatMessageAudioViewHolder.this, p.getDuration());
            stopAnimationOf(ChatMessageAudioViewHolder.this);
        }
    };
}
