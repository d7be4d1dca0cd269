/*
 * On a tap, asks the owning chat activity to toggle its business-card box and does nothing when no
 * activity was given. It also holds a share-enabled flag that callers set and read, though nothing
 * in this class acts on it.
 */
package chat.input.actions;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;

public class WeChatShareAction extends BaseAction {

    public boolean shareEnabled = false;

    public ChatMessageActivity activity;

    public WeChatShareAction(ChatMessageActivity activity) {
        // This constructor passes two icon ids before the title, unlike the other actions, which
        // pass one.
        super(R.mipmap.bizcard_inactive,R.mipmap.bizcard_active, R.string.dialog_share_wechat);
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if(activity != null) {
            activity.toggleBizCardBox();
        }
    }

    public void setShareEnabled(boolean enabled) {
        this.shareEnabled = enabled;
    }

    public boolean getShareEnabled() {return this.shareEnabled;}
}
