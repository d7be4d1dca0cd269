/*
 * Keeps a per-day usage count in preferences under prefKey and uses it to decide whether another
 * use is allowed and what cap applies along a chain of conditions. forwardInt adds to today's
 * stored count, checkSelf compares today's count with dailyLimit, and getCappedCount picks
 * maxCount or defaultLimit and then takes the minimum with the next link. All three skip their
 * usual logic when SystemCheck.getMode returns 1. The constructor fills every field through setup,
 * and the fields stay public, so they can be reassigned later.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;

public final class DailyUsageLimit extends ChainedCondition {
    public Context context;
    public boolean limitEnabled;
    public int maxCount;
    public int dailyLimit;
    public String prefKey = "iKey";
    public int defaultLimit = 0;

    public DailyUsageLimit(Context ctx, boolean enabled, int max, int daily, String key, int defaultMax) {
        setup(ctx, enabled, max, daily, key, defaultMax);
    }

    // Stored value has the form "yyyyMMdd|count".
    @Override
    public final void forwardInt(int count) {
        // In mode 1 nothing is recorded.
        if (SystemCheck.getMode(this.context) == 1) {
            return;
        }

        String today = CodecUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        String usageData = PrefsStore.getString(this.context, this.prefKey);

        if (!TextUtils.isEmpty(usageData)) {
            String[] parts = usageData.split("\\|");
            if (parts != null && parts.length >= 2) {
                // A count stored for another day is dropped, so the record restarts from the given
                // count: stored count 3 for today plus count 2 saves 5, while stored count 3 for
                // an earlier day saves 2.
                if (today.equals(parts[0])) {
                    // A non-numeric stored count makes Integer.parseInt throw
                    // NumberFormatException here.
                    count += Integer.parseInt(parts[1]);
                }
            } else {
                // A value without a separator is removed, then replaced by the fresh record
                // written below.
                PrefsStore.remove(this.context, this.prefKey);
            }
        }

        PrefsStore.putString(this.context, this.prefKey, today + "|" + count);
    }

    @Override
    public final boolean checkSelf() {
        if (SystemCheck.getMode(this.context) == 1) {
            return true;
        }

        // A disabled limit returns false at once, even when nothing has been stored.
        if (!this.limitEnabled) {
            return false;
        }

        String usageData = PrefsStore.getString(this.context, this.prefKey);

        // No record means nothing has been used yet, so the use is allowed.
        if (TextUtils.isEmpty(usageData)) {
            return true;
        }

        String[] parts = usageData.split("\\|");
        if (parts != null && parts.length >= 2) {
            String lastDate = parts[0];
            String today = CodecUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd");

            // A record from another day counts as zero uses today.
            if (!today.equals(lastDate)) {
                return true;
            }
            // With dailyLimit 5, a stored count of 4 gives true and 5 gives false.
            return Integer.parseInt(parts[1]) < this.dailyLimit;
        }

        // A malformed record is removed and treated as allowed.
        PrefsStore.remove(this.context, this.prefKey);
        return true;
    }

    @Override
    public final int getCappedCount() {
        // Outside mode 1 with maxCount 10 the cap is 10; with maxCount 0, or in mode 1, it is
        // defaultLimit if positive, otherwise Integer.MAX_VALUE, which acts as no cap.
        int effectiveLimit = SystemCheck.getMode(this.context) != 1 && this.maxCount > 0
            ? this.maxCount
            : (this.defaultLimit > 0 && this.defaultLimit < Integer.MAX_VALUE ? this.defaultLimit : Integer.MAX_VALUE);

        // Across the chain the smallest cap wins, as in ChainedCondition.
        return this.next != null
            ? Math.min(effectiveLimit, this.next.getCappedCount())
            : effectiveLimit;
    }

    public final void setup(Context ctx, boolean enabled, int max, int daily, String key, int defaultMax) {
        this.context = ctx;
        this.limitEnabled = enabled;
        this.maxCount = max;
        this.dailyLimit = daily;
        this.prefKey = key;
        this.defaultLimit = defaultMax;
    }
}
