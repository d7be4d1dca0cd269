package app.cookie;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cookie the network layer last received for its host, and the syncing of it into the
 * WebView cookie store on a background thread.
 */
public final class CookieHelper {
    public static volatile String url;
    public static volatile String cookie;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void setCookie(String cookieUrl, String value) {
        url = cookieUrl;
        cookie = value;
    }

    public static String getCookie() {
        return cookie;
    }

    public static void submit(Runnable task) {
        executor.submit(task);
    }

    /**
     * Writes one cookie for the stored URL into the WebView cookie store.
     */
    public static final class CookieSetter implements Runnable {
        public final String value;

        public CookieSetter(String value) {
            this.value = value;
        }

        @Override
        public void run() {
            String target = url;
            if (target == null || value == null) {
                return;
            }
            android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
            manager.setCookie(target, value);
            manager.flush();
        }
    }
}
