package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel the app was built for: manifest meta-data UMENG_CHANNEL. */
public class ChannelHelper {
    private static String channel;

    /** The channel name, "" when the manifest names none. */
    public static synchronized String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object meta = info.metaData.get("UMENG_CHANNEL");
                    value = meta == null ? null : String.valueOf(meta);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            channel = value == null ? "" : value;
        }
        return channel;
    }
}
