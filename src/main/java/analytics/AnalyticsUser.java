package analytics;

/** Tracking of the paying user in the pay dialog; recorded with the app's events. */
public class AnalyticsUser {

    public static void setUserId(long uid) {
        Analytics.setUserId(uid);
    }

    public static void trackConfirm(long uid) {
        Analytics.record("pay_confirm", 0, "uid=" + uid);
    }

    public static void recordPayment(double amount, long uid) {
        Analytics.record("pay_success", 0, "amount=" + amount + " uid=" + uid);
    }
}
