// Stand-in for Umeng push (com.umeng.message.PushAgent): not served (server); plain, no push connection.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Would count an app start for push statistics; nothing is sent. */
    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
