/*
 * Holds SystemMsgType, a plain pair of an integer message type and the session type it belongs to;
 * both fields are final and set once.
 */
package app.chat.util;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The system-message kinds the app shows (see SystemMsgHelper.getSystemMsgTypes).
 */
public class SystemMsgTypes {

    public static class SystemMsgType {
        public final int type;
        public final SessionTypeEnum sessionType;

        public SystemMsgType(int type, SessionTypeEnum sessionType) {
            this.type = type;
            this.sessionType = sessionType;
        }
    }
}
