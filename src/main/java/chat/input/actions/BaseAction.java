package chat.input.actions;

import android.app.Activity;
import android.content.Intent;

import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One button of the chat input panel's "more" grid. The chat screen hands each action itself and
 * the action's index; an action starts pickers with makeRequestCode, and the chat screen routes
 * the result back to onActivityResult with the action's own code.
 */
public abstract class BaseAction {
    private final int iconResId;
    private final int enabledIconResId;
    private final int titleId;
    private ChatMessageActivity container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this(iconResId, iconResId, titleId);
    }

    protected BaseAction(int disabledIconResId, int enabledIconResId, int titleId) {
        this.iconResId = disabledIconResId;
        this.enabledIconResId = enabledIconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setContainer(ChatMessageActivity container, int index) {
        this.container = container;
        this.index = index;
    }

    public Activity getActivity() {
        return container;
    }

    public String getAccount() {
        return container.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public void sendMessage(IMMessage message) {
        container.sendMessage(message);
    }

    /** Packs the action's index above its own 8-bit request code. */
    public int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getDisabledIconResId() {
        return iconResId;
    }

    public int getEnabledIconResId() {
        return enabledIconResId;
    }

    public int getTitleId() {
        return titleId;
    }
}
