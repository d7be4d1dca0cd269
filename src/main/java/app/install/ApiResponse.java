package app.install;

/**
 * What a task computed: a code (0 is success), a message and the data text.
 */
public class ApiResponse {
    public final int code;
    public final String message;
    public final String data;

    public ApiResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
