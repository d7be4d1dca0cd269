package extras;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Parameters the host app adds to every SDK request; they override the common ones. */
public class ExtraParams {
    private static ExtraParams instance;

    public final Map<String, String> extraParams = new ConcurrentHashMap<>();

    public static synchronized ExtraParams getInstance(Context context) {
        if (instance == null) {
            instance = new ExtraParams();
        }
        return instance;
    }
}
