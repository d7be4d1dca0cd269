package app.util;

import android.content.Context;

import com.luck.picture.lib.utils.ActivityCompatHelper;

public class ContextUtils {

    /** False when the context is an activity that is finishing or destroyed. */
    public static boolean isContextAlive(Context context) {
        return ActivityCompatHelper.assertValidRequest(context);
    }
}
