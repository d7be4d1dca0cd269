package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/** The unread count on the launcher icon. */
public class BadgeUtils {

    /** Shows count on the icon, or clears it for 0; launchers without badges ignore it. */
    public static void setBadgeCount(Context context, int count) {
        if (count > 0) {
            ShortcutBadger.applyCount(context.getApplicationContext(), count);
        } else {
            ShortcutBadger.removeCount(context.getApplicationContext());
        }
    }
}
