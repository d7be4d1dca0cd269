/*
 * Collects the app's tracking calls under many method names and sends each one into record, which
 * writes a single info line to the Android log. Each line carries the event name, a code, the
 * stored userId and the vipStatus, status and payFlag fields, plus any extra attributes. Those
 * fields must therefore be set before the events that should carry them. The Context-taking
 * overloads ignore the context and record with code 0, and setUserId and clearUser change the user
 * that later lines report.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's event tracking. Events are recorded locally (the log) with the signed-in user and
 * the state fields below; there is no analytics server.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /** State the screens set and every later event carries. */
    public static int vipStatus;
    public static int status;
    public static int payFlag;
    public static int lastPage = -1;
    public static long pageStartTime;

    /**
     * 0 until setUserId runs, and 0 again after clearUser; guarded by the class lock through the
     * synchronized methods.
     */
    private static long userId;

    /**
     * The lock keeps a line from mixing in a userId changed halfway. Example: trackClick("open",
     * 3, 1, 42L) with uid 7 and the rest 0 logs "open code=3 uid=7 vip=0 status=0 payFlag=0 type=1
     * target=42". A null attrs adds nothing, and any other object is appended through its
     * toString.
     */
    static synchronized void record(String event, int code, Object attrs) {
        Log.i(TAG, event + " code=" + code + " uid=" + userId + " vip=" + vipStatus + " status=" + status
                + " payFlag=" + payFlag + (attrs != null ? " " + attrs : ""));
    }

    /** Marks the start of tracking in the log (third-party SDKs are set up before it). */
    public static void init() {
        record("init", 0, null);
    }

    // ---- the signed-in user ----

    public static synchronized void setUserId(long uid) {
        userId = uid;
    }

    /** Forgets the signed-in user (logout). */
    public static synchronized void clearUser() {
        // Resets the user and the three state fields together, so events after logout carry only
        // zeros. lastPage and pageStartTime are not touched.
        userId = 0L;
        vipStatus = 0;
        status = 0;
        payFlag = 0;
    }

    /**
     * resetGio, exit and the next method all do exactly what clearUser does.
     */
    public static void resetGio() {
        clearUser();
    }

    public static void exit() {
        clearUser();
    }

    public static void 取消崩溃日志跟踪() {
        clearUser();
    }

    // ---- events by name and code ----

    public static void trackEvent(String event, int code) {
        record(event, code, null);
    }

    public static void trackEvent(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    /**
     * The type and target values are folded into one attrs string; trackClick, trackAction,
     * trackTargetEvent and trackUserEvent build the same text.
     */
    public static void trackEvent(String event, int code, int type, long targetId) {
        record(event, code, "type=" + type + " target=" + targetId);
    }

    public static void onEvent(String event, int code) {
        record(event, code, null);
    }

    public static void onEvent(String event, int code, int eventCode) {
        record(event, code, "eventCode=" + eventCode);
    }

    public static void onEvent(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void onEventId(String event, int code) {
        record(event, code, null);
    }

    public static void onEventMap(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void onEventWithParams(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void logEvent(String event, int code) {
        record(event, code, null);
    }

    public static void logEvent(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void logEventWithMap(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void track(String event, int code) {
        record(event, code, null);
    }

    public static void trackView(String event, int code) {
        record(event, code, null);
    }

    public static void submitLog(String event, int code) {
        record(event, code, null);
    }

    public static void submitPageView(String event, int code) {
        record(event, code, null);
    }

    public static void trackEventWithParams(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void trackEventWithMap(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    public static void trackEventWithProperties(String event, int code, Map<String, ?> attrs) {
        record(event, code, attrs);
    }

    /**
     * data may be any object; it is printed through its toString, or left out when null.
     */
    public static void trackEventWithData(String event, int code, Object data) {
        record(event, code, data);
    }

    public static void trackEventWithType(String event, int code, int type) {
        record(event, code, "type=" + type);
    }

    public static void trackButtonClick(String event, int code, int type) {
        record(event, code, "type=" + type);
    }

    public static void trackPage(String event, int code, int eventCode) {
        record(event, code, "eventCode=" + eventCode);
    }

    public static void trackPageEvent(String event, int code, int eventCode) {
        record(event, code, "eventCode=" + eventCode);
    }

    public static void trackEventWithCodes(String event, int code, int eventCode, long buildCode) {
        record(event, code, "eventCode=" + eventCode + " buildCode=" + buildCode);
    }

    public static void trackClick(String event, int code, int type, long targetId) {
        record(event, code, "type=" + type + " target=" + targetId);
    }

    public static void trackAction(String event, int code, int type, long targetId) {
        record(event, code, "type=" + type + " target=" + targetId);
    }

    public static void trackTargetEvent(String event, int code, int type, long targetId) {
        record(event, code, "type=" + type + " target=" + targetId);
    }

    public static void trackUserEvent(String event, int code, int type, long targetId) {
        record(event, code, "type=" + type + " target=" + targetId);
    }

    public static void logDetailView(String event, int code, int entranceCode, long targetId) {
        record(event, code, "entrance=" + entranceCode + " target=" + targetId);
    }

    public static void logDetail(String event, int code, int entranceCode, long targetId, Map<String, ?> attrs) {
        // The map is appended as text. A null attrs shows up as "null" at the end of the line,
        // unlike record's own null check, which only sees the built string.
        record(event, code, "entrance=" + entranceCode + " target=" + targetId + " " + attrs);
    }

    // ---- events by id (counters, page views) ----

    public static void trackEvent(Context context, String eventId) {
        // The context is not read, and the code is always 0. The eventId becomes the event name in
        // the log line.
        record(eventId, 0, null);
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void countEvent(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void increment(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void logPage(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void logWithMap(Context context, String eventId, Map<String, ?> attrs) {
        record(eventId, 0, attrs);
    }

    public static void trackPage(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void trackPageView(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void trackView(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void trackActivityEvent(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void trackLogin(Context context, String loginType) {
        // Event name is fixed to "login"; the login type string is logged as the attributes.
        // reportLogin logs the same line.
        record("login", 0, loginType);
    }

    public static void reportLogin(Context context, String loginType) {
        record("login", 0, loginType);
    }

    public static void reportSimpleEvent(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void reportEvent(Context context, String eventId) {
        record(eventId, 0, null);
    }

    public static void reportEvent(Context context, String eventId, Map<String, ?> attrs) {
        record(eventId, 0, attrs);
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, ?> attrs) {
        record(eventId, 0, attrs);
    }

    public static void trackWithParams(Context context, String eventId, Map<String, ?> attrs) {
        record(eventId, 0, attrs);
    }
}
