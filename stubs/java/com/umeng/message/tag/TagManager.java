// Stand-in for Umeng push (com.umeng.message.tag.TagManager): not served (server); plain: no tag reaches a push
// server, so each request reports failure.
package com.umeng.message.tag;

public class TagManager {
    public void addTags(TCallBack callBack, String... tags) {
        if (callBack != null) {
            callBack.onMessage(false, null);
        }
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, Result result);
    }

    /** The push server's answer to a tag request. */
    public static class Result {
    }
}
