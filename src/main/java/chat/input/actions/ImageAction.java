/*
 * Image action: a tap goes through MediaAction's gallery flow with a limit of 9 images, and each
 * chosen file is sent as an image message named after the file, with the shared push text.
 */
package chat.input.actions;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ImageAction extends MediaAction {
    public ImageAction() {
        super(R.mipmap.btn_tupian, R.string.input_panel_photo,9);
    }

    @Override
    public void sendFile(File file) {
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        message.setPushContent(App.getInstance().getString(R.string.send_you_a_message));
        sendMessage(message);
    }
}
