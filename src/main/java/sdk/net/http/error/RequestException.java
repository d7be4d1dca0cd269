package sdk.net.http.error;

/**
 * A request that failed: the HTTP status (or -1 when no response came) and the cause.
 */
public class RequestException extends Exception {
    public final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RequestException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
