package app.location;

import java.util.List;
import java.util.Map;

/**
 * The answer to an HttpRequest: status code, headers and body.
 */
public class Response {
    public int code;
    public Map<String, List<String>> headers;
    public byte[] body;

    public Response(int code, Map<String, List<String>> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
