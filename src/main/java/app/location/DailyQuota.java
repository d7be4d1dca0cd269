/*
 * Keeps a per-day usage count in preferences under prefKey, stored as "yyyyMMdd|count". setLevel
 * adds to today's count, computeReady compares it with limit, and getCapacity reports a cap. When
 * the network type is 1 the quota is bypassed: computeReady returns true, setLevel writes nothing,
 * and configLimit is ignored. Every method reads context, so one of the constructors must have run
 * init first.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

public final class DailyQuota extends ChainNode {

    public String prefKey = "iKey";
    public Context context;
    public boolean enabled;
    public int configLimit;
    public int limit;
    public int defaultLimit = 0;

    public DailyQuota(Context mContext, boolean enabled, int configLimit, int daily, String iKey) {
        // Passes a defaultLimit of 0, so getCapacity falls back to Integer.MAX_VALUE whenever
        // configLimit is not positive.
        init(mContext, enabled, configLimit, daily, iKey, 0);
    }

    public DailyQuota(Context mContext, boolean enabled, int configLimit, int daily, String iKey, int dailyDefault) {
        init(mContext, enabled, configLimit, daily, iKey, dailyDefault);
    }

    @Override
    public final int getCapacity() {
        // network type 1 skips the configured limit and falls back to the default one
        int n = NetworkUtil.getNetworkType(this.context) == 1 ? 0 : this.configLimit;
        // For example, with configLimit 0 and defaultLimit 50 the result is 50; with both 0 it is
        // Integer.MAX_VALUE.
        if (n <= 0) {
            if ((n = this.defaultLimit) <= 0 || n >= Integer.MAX_VALUE) {
                n = Integer.MAX_VALUE;
            }
        }


        ChainNode parentNode = this.parent;
        if (parentNode != null) {
            // The larger of this node's and the parent's capacity wins, so a parent can raise the
            // result but never lower it.
            n=Math.max(n, parentNode.getCapacity());
        }
        return n;
    }

    public final void init(Context mContext, boolean enabled, int configLimit, int daily, String iKey, int dailyDefault) {
        this.context = mContext;
        this.enabled = enabled;
        this.configLimit = configLimit;
        this.limit = daily;
        this.prefKey = iKey;
        this.defaultLimit = dailyDefault;
    }

    @Override
    public final void setLevel(int level) {
        if (NetworkUtil.getNetworkType(context) == 1) return;
        String todayStr = CipherUtil2.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        String info = PrefsUtil2.getString(context, prefKey);
        if (!TextUtils.isEmpty(info)) {
            String[] infos = info.split("\\|");
            // A record without a "|" separator is dropped, and the incoming level is then written
            // as today's fresh count.
            if (infos == null || infos.length < 2) {
                PrefsUtil2.remove(context, prefKey);
            } else {
                String time = infos[0];
                // A record from an earlier day is replaced instead of added to, which resets the
                // count daily; stored "today|3" plus level 2 writes "today|5".
                if (todayStr.equals(time)) {
                    int num = Integer.parseInt(infos[1]);
                    level = level + num;
                }
            }
        }
        PrefsUtil2.putString(context, prefKey, todayStr + "|" + level);
    }

    @Override
    public final boolean computeReady() {
        if (NetworkUtil.getNetworkType(context) == 1) return true;
        // A disabled quota is never ready, except on network type 1, which was already let through
        // above.
        if (!enabled) return false;
        String info = PrefsUtil2.getString(context, prefKey);
        if (TextUtils.isEmpty(info)) return true;
        String[] infos = info.split("\\|");
        // A malformed record is removed, and the method then falls through to report ready.
        if (infos == null || infos.length < 2) {
            PrefsUtil2.remove(context, prefKey);
        } else {
            String time = infos[0];

            String todayStr = CipherUtil2.formatTime(System.currentTimeMillis(), "yyyyMMdd");
            if (!todayStr.equals(time)) return true;
            int num = Integer.parseInt(infos[1]);
            // Ready only while today's count is below limit; with limit 5 a count of 4 passes and
            // 5 does not.
            return num < limit;
        }
        return true;
    }
}
