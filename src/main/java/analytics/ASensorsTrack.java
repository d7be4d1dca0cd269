package analytics;

/** Click tracking on users in lists; recorded with the app's events. */
public class ASensorsTrack {

    public static void track(String event, int code, int type, long targetId) {
        Analytics.trackClick(event, code, type, targetId);
    }
}
