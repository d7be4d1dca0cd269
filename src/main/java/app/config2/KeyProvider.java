/*
 * Returns the key app.location.KeyProvider gives for the context, unchanged.
 */
package app.config2;

import android.content.Context;

public class KeyProvider {
    public static String getKey(Context context) {
        return app.location.KeyProvider.getKey(context);
    }
}
