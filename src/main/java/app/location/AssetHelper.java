/*
 * Prefers the application context's assets, falling back to the given context when that is null.
 */
package app.location;

import android.content.Context;
import android.content.res.AssetManager;

public class AssetHelper {
    public static AssetManager getAssets(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext().getAssets() : context.getAssets();
    }
}
