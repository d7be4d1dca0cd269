package analytics;

/** Tracking of the member-center recharge funnel; recorded with the app's events. */
public class RechargeTracker {

    public static void onEnterMemberCenter(long uid) {
        Analytics.record("recharge_enter", 0, "uid=" + uid);
    }

    public static void onPayClick(long uid) {
        Analytics.record("recharge_pay_click", 0, "uid=" + uid);
    }

    public static void onPaySuccess(double amount, long uid) {
        Analytics.record("recharge_pay_success", 0, "amount=" + amount + " uid=" + uid);
    }
}
