package badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Utility class to broadcast intents in a safe manner.
 */
public class BadgeBroadcaster {
    /**
     * Returns a list of resolve that can receive <em>intent</em>.
     * If no one could receive, the list that returned will be {@code not null}, but it is empty.
     *
     */
    public static List<ResolveInfo> queryReceivers(final Context context, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, 0);
        // A null result becomes an empty list, so callers can check size without a null test.
        return queryBroadcastReceivers == null ? Collections.<ResolveInfo> emptyList() : queryBroadcastReceivers;
    }

    /**
     * Broadcasts the specified intent.
     *
     * @throws ShortcutBadgeException
     * Fail to find any <em>intent-receiver</em> that can receive <em>intent</em> specified here.
     */
    public static void broadcastIntent(final Context context, Intent intent) throws ShortcutBadgeException {
        final List<ResolveInfo> resolveInfoList = queryReceivers(context, intent);
        if (resolveInfoList.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo resolveInfo : resolveInfoList) {
            // Each receiver gets its own copy, so setPackage never changes the caller's intent or
            // a previous target.
            Intent broadcastIntent = new Intent(intent);
            // Null entries are skipped. If every entry is null, nothing is sent and no exception
            // is thrown.
            if (resolveInfo != null) {
                broadcastIntent.setPackage(resolveInfo.resolvePackageName);
                context.sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     *
     * Broadcast to all launchers that support the <em>intent</em>.
     */
    public static void sendBadgeUpdate(final Context context, final Intent intent) throws ShortcutBadgeException {
        // on sdk-26 and above, first try a copy with the badger action; fall back to the original intent.
        boolean updated = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A copy is used, so the caller's intent keeps its own action for the fallback.
            Intent actionIntent = new Intent(intent);
            actionIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                broadcastIntent(context, actionIntent);
                updated = true;
            } catch (ShortcutBadgeException ignored) {
            }
        }
        // The original intent is sent only when no receiver handled the badger action. An
        // exception from that fallback reaches the caller.
        if (updated) {
            return;
        }

        broadcastIntent(context, intent);
    }
}
