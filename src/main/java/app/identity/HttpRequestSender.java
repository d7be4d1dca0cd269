/*
 * Adapts HttpPoster to HttpClient.request. The header map must actually be a HashMap, or the cast
 * throws ClassCastException.
 */
package app.identity;

import sdk.net.http.error.RequestException;

import java.util.HashMap;
import java.util.Map;

import app.retry.HttpPoster;
import params.HttpClient;

public class HttpRequestSender implements HttpPoster {

    @Override
    public String post(String url, byte[] params, Map<String,String> headers) throws RequestException {
        return HttpClient.request(1, url, (HashMap) headers, params);
    }
}
