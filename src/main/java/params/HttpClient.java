package params;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import sdk.net.http.error.RequestException;

/** The SDK's HTTP calls. */
public class HttpClient {
    public static final int GET = 0;
    public static final int POST = 1;

    /** Query parameters the SDK's verify and settings URLs keep; the others are dropped. */
    public static String[] keepParamNames = {"aid", "device_id", "install_id", "device_platform",
            "os", "os_version", "version_code", "channel", "_rticket"};

    /** Where events are sent for verification while that is switched on; null when it is off. */
    public static volatile String verifyUrl;

    /** Sends the request and returns the response text; a failure or non-2xx answer throws. */
    public static String request(int method, String url, HashMap<String, String> headers, byte[] body)
            throws RequestException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method == POST ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (method == POST && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new RequestException(code, "HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } catch (RequestException e) {
            throw e;
        } catch (Exception e) {
            throw new RequestException(-1, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Posts the event name to the verify address; false when verification is off or fails. */
    public static boolean verifyEvent(Object listener, Object extra, String eventName) {
        String url = verifyUrl;
        if (url == null) {
            return false;
        }
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            byte[] body = new JSONObject().put("event", eventName).toString().getBytes("UTF-8");
            request(POST, url, headers, body);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
