/*
 * Maps numeric system-notification type codes and chat message kinds to what the chat list shows.
 * getSystemMsgTypes supplies the fixed set of type codes, each paired with a peer-to-peer session.
 * getSystemMsgTitle and getSystemMsgIcon turn a code into a title string from the App instance's
 * resources and a mipmap icon id. checkMessageType sorts a message type and attachment into a
 * filter code, which isSupportedMessage reduces to true or false.
 */
package app.chat.util;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.attachment.AccountAttachment;
import com.evvofen.yumeng.message.chat.attachment.BizcardAttachment;
import com.evvofen.yumeng.message.chat.attachment.CardAttachment;
import com.evvofen.yumeng.message.chat.attachment.PlayAttachment;
import com.evvofen.yumeng.message.chat.attachment.SnapChatAttachment;
import com.evvofen.yumeng.message.chat.attachment.StickerAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * System notification related attachment processing tool class. Support notification types to be displayed, notification type title and icon matching
 */
public class SystemMsgHelper {

    /**
     * Builds a new list on each call, in the order 101, 103, 105 through 109, then 111. Code 106
     * has no case in getSystemMsgTitle or getSystemMsgIcon, so it gets their default title and
     * icon.
     */
    public static List<SystemMsgTypes.SystemMsgType> getSystemMsgTypes() {
        List<SystemMsgTypes.SystemMsgType> systemMsgTypeList = new ArrayList<>();
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(101, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(103, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(105, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(106, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(107, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(108, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(109, SessionTypeEnum.P2P));
        systemMsgTypeList.add(new SystemMsgTypes.SystemMsgType(111, SessionTypeEnum.P2P));
        return systemMsgTypeList;
    }

    /**
     * Returns 0 for supported messages, 1 for non-custom types outside the standard set, and -1
     * for custom messages whose attachment is none of the six listed classes.
     */
    public static int checkMessageType(MsgTypeEnum msgType, MsgAttachment attachment) {
        int filter = -1;
        if(msgType == MsgTypeEnum.text || msgType == MsgTypeEnum.image || msgType == MsgTypeEnum.audio
                || msgType == MsgTypeEnum.tip || msgType == MsgTypeEnum.video || msgType == MsgTypeEnum.location) {
            filter = 0;
        } else if(msgType == MsgTypeEnum.custom && (attachment instanceof SnapChatAttachment
                                                || attachment instanceof StickerAttachment
                                                || attachment instanceof AccountAttachment
                                                || attachment instanceof PlayAttachment
                                                || attachment instanceof CardAttachment
                                                || attachment instanceof BizcardAttachment)) {
            // A custom message counts only when its attachment is one of these classes. A null
            // attachment fails every instanceof test and falls through.
            filter = 0;
        } else if(msgType != MsgTypeEnum.custom) {
            // Reached by any non-custom type outside the first list. A custom type with another
            // attachment skips this branch and keeps -1.
            filter = 1;
        }
        return filter;
    }

    /**
     * Codes outside the seven cases, including 106 and any unknown code, get the default system
     * title.
     */
    public static String getSystemMsgTitle(int type) {
        String synmpgTitle;
        switch (type) {
            case 101:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_income);
                break;
            case 103:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_broadcast);
                break;
            case 105:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_appraise);
                break;
            case 107:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_account);
                break;
            case 108:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_praise);
                break;
            case 109:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_comment);
                break;
            case 111:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_like);
                break;
            default:
                synmpgTitle = App.getInstance().getString(R.string.system_msg_type_sys);
        }
        return synmpgTitle;
    }

    /**
     * Uses the same seven codes as getSystemMsgTitle, so titles and icons stay paired. Any other
     * code gets the default icon.
     */
    public static int getSystemMsgIcon(int type) {
        int resId;
        switch (type) {
            case 101:
                resId = R.mipmap.icon_income;
                break;
            case 103:
                resId = R.mipmap.icon_broadcast;
                break;
            case 105:
                resId = R.mipmap.icon_pjtz;
                break;
            case 107:
                resId = R.mipmap.icon_sjzh;
                break;
            case 108:
                resId = R.mipmap.icon_ckdz;
                break;
            case 109:
                resId = R.mipmap.icon_ckpl;
                break;
            case 111:
                resId = R.mipmap.icon_like;
                break;
            default:
                resId = R.mipmap.icon_cssl;
        }
        return resId;
    }

    /**
     * True only when checkMessageType returns 0. Both 1 and -1 count as unsupported, for example a
     * custom message with an unlisted attachment.
     */
    public static boolean isSupportedMessage(MsgTypeEnum msgType, MsgAttachment attachment) {
        if(checkMessageType(msgType, attachment) == 0) {
            return true;
        }
        return false;
    }

}
