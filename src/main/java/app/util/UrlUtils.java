package app.util;

import android.text.TextUtils;

/** Image addresses from the server. */
public class UrlUtils {

    /**
     * A full address for an image: an object key gets the OSS image host the server configured
     * ("ossImageUrl") in front; full addresses and empty values stay as they are.
     */
    public static String toOssUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:")) {
            return url;
        }
        return KvStore.getString("ossImageUrl", "") + url;
    }
}
