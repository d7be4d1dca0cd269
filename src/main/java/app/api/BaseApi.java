package app.api;

/**
 * Where the backend is: a setting pointing at this machine. System property "app.baseUrl" when set,
 * otherwise the local backend on the port in System property "backend.port" (8089 by default).
 * BASE_URL and RootUrl have no trailing slash; baseUrl has one (Retrofit's base).
 */
public class BaseApi {
    public static String BASE_URL = trimSlash(System.getProperty("app.baseUrl",
            "http://127.0.0.1:" + System.getProperty("backend.port", "8089")));
    public static final String RootUrl = BASE_URL;
    public static final String baseUrl = BASE_URL + "/";

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
