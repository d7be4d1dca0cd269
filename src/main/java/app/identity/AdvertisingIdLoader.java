/*
 * Resolves the Google advertising ID once per process and caches it in a static field. A fresh
 * lookup goes through the Play services client. When that yields nothing, it falls back to the
 * value stored under "google_aid" in the config's preferences. A newly seen ID is written back
 * there, so later launches have a fallback.
 */
package app.identity;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import config.GlobalConfig;

public class AdvertisingIdLoader {

    /**
     * Volatile so the unlocked emptiness check in getAdvertisingId sees a value published by
     * another thread.
     */
    public static volatile String cachedId;

    /**
     * 必须放到子线程调用
     */
    public static String getAdvertisingId(Context context, GlobalConfig config) {
        // Double-checked: once a value is cached, the fast path skips locking, and the second
        // check inside the lock stops two threads from both querying.
        if (TextUtils.isEmpty(cachedId)) {
            synchronized (AdvertisingIdLoader.class) {
                if (TextUtils.isEmpty(cachedId)) {
                    String id = null;
                    try {
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        if (advertisingIdInfo != null) {
                            id = advertisingIdInfo.getId();

                        }
                    } catch (Throwable e) {
                        // Missing-class errors are swallowed silently, which covers builds without
                        // the Play services library; other failures are printed and id stays null.
                        if (e instanceof ClassNotFoundException) {
                            //忽略类找不到
                        } else if (e instanceof NoClassDefFoundError) {
                            //忽略类找不到
                        } else {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(id)) {
                        id = config.preferences.getString("google_aid", null);

                    } else {
                        if (!TextUtils.equals(config.preferences.getString("google_aid", null), id) && !TextUtils.isEmpty(id)) {
                            config.preferences.edit().putString("google_aid", id).apply();
                        }
                    }
                    // An empty or null result is stored but still counts as empty, so the next
                    // call retries the lookup.
                    cachedId = id;
                }
            }
        }
        return cachedId;
    }
}
