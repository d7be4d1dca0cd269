/*
 * Holds app-side state for one recent-session entry (label, draft, session id, sticky, muted,
 * priority, badge) in public fields with plain getters and setters, while satisfying the SDK's
 * RecentContact interface. Every RecentContact getter returns a fixed value, and every
 * RecentContact setter stores nothing, so only the class's own fields carry data.
 */
package app.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public class RecentSession implements RecentContact {
    public String label;
    public String draft;
    public String sessionId;
    public boolean sticky;
    /**
     * Priority and badge start at zero, and their setters store any int without a range check.
     */
    public int priority = 0;
    public int badge = 0;
    public boolean muted;

    public String getLabel() {
        return label;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public String getContactId() {
        // Returns an empty string rather than sessionId, so a value set through setSessionId never
        // shows up here.
        return "";
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // Reports appCustom whatever state the object holds.
        return MsgTypeEnum.appCustom;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public long getTag() {
        return 0;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public int getUnreadCount() {
        // The unread count stays zero and does not follow badge.
        return 0;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void setExtension(Map<String, Object> map) {

    }

    @Override
    public boolean setLastMsg(IMMessage imMessage) {
        // Keeps no message and reports false on every call.
        return false;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatusEnum) {

    }

    @Override
    public void setTag(long l) {

    }

    /**
     * Muted is independent of sticky and of any SDK status.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isSticky() {
        return sticky;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPriority() {
        return priority;
    }

    public String getDraft() {
        return draft;
    }

    public int getBadge() {
        return badge;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the value as given, and getPriority returns it unchanged.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

}
