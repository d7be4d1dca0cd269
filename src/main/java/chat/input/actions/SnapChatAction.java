/*
 * Reuses MediaAction's gallery flow with a limit of 9 images, but sends each file as a custom
 * message. The message carries a SnapChatAttachment holding the file's path and size, and history,
 * roaming and self-sync are turned off for it.
 */
package chat.input.actions;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.attachment.SnapChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class SnapChatAction extends MediaAction {

    public SnapChatAction() {
        super(R.mipmap.btn_yhjf,R.string.input_panel_snapchat,9);
    }

    @Override
    public void sendFile(File file) {
        final FileAttachment attachment = new SnapChatAttachment();
        attachment.setPath(file.getPath());
        // File.length() returns 0 for a missing file, so a bad path gives a zero size rather than
        // an error.
        attachment.setSize(file.length());
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false; // 该消息不保存历史记录
        config.enableRoaming = false; // 该消息默认不支持漫游
        config.enableSelfSync = false; // 该消息默认不支持多端同步
        // The fire_message string becomes the text content of the custom message, and the
        // attachment and config travel with it.
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(),App.getInstance().getString(R.string.fire_message), attachment, config);
        message.setPushContent(App.getInstance().getString(R.string.send_you_a_message));
        sendMessage(message);
    }
}
