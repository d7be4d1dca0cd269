/*
 * Declares two listener callbacks: one receives session, device and install ids, and the other
 * adds a cloud flag and further ids.
 */
package app.sdk;

public interface IdListener {
    void onIdLoaded(String sessionId, String deviceId, String installId);
    void onRemoteIdGet(boolean fromCloud,
                       String deviceId,
                       String installId,
                       String ssid,
                       String clientUdid,
                       String openUdid,
                       String logType);
}
