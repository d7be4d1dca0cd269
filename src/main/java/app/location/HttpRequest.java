/*
 * Mutable request holder defaulting to cache on and a 10000 ms timeout; static helpers build
 * strings from AppConfig values, joined by "*" or prefixed with "lc_".
 */
package app.location;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    public String url;
    public int timeoutMillis;
    public boolean useCache;
    public byte[] body;
    public Map<String, String> headers = new HashMap<>();

    public HttpRequest() {
        this.useCache = true;
        this.timeoutMillis = 10000;
    }

    public static String getScreenSize() {
        return AppConfig.getOsVersion() + "*" +  AppConfig.getBrand();
    }

    public static String generateId() {
        return "lc_" + (int) AppConfig.getStatusCode();
    }
}
