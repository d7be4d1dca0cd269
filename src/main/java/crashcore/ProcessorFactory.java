package crashcore;

import android.content.Context;

public class ProcessorFactory {
    /**
     * The default processor: the app's own fields only.
     */
    public static CrashProcessor create(Context context) {
        return new CrashProcessor(context, null, null);
    }
}
