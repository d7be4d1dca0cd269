package app.retry;

import java.util.Map;

import sdk.net.http.error.RequestException;

/**
 * Posts a body to a URL and returns the response text.
 */
public interface HttpPoster {
    String post(String url, byte[] params, Map<String, String> headers) throws RequestException;
}
