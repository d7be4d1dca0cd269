package app.location;

import android.text.TextUtils;

public class ValueResolver {
    /**
     * The value to store for a source: the trimmed source, null when empty.
     */
    public static String resolve(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String value = source.trim();
        return value.isEmpty() ? null : value;
    }
}
