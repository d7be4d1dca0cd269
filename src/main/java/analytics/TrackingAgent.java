package analytics;

/** Sets the signed-in user on the app's event tracking. */
public class TrackingAgent {

    public static void setUserId(long uid) {
        Analytics.setUserId(uid);
    }
}
