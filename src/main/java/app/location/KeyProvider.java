package app.location;

import android.content.Context;

/**
 * The 16-character key of the app's encrypted preferences, derived from its package name.
 */
public class KeyProvider {
    public static String getKey(Context context) {
        return DigestUtils.md5HexOfString("sp_key_" + context.getPackageName()).substring(0, 16);
    }
}
