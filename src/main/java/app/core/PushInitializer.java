package app.core;

import android.content.Context;

import com.umeng.message.PushAgent;

/** Starts the push service (Umeng push). */
public class PushInitializer {
    private static boolean started;

    /** Early step at app start: creates the push agent without connecting. */
    public static void preInitAccs(Context context) {
        PushAgent.getInstance(context.getApplicationContext());
    }

    /** Connects push once the user has agreed; later calls do nothing. */
    public static synchronized void initUmeng(Context context) {
        if (started) {
            return;
        }
        started = true;
        PushAgent.getInstance(context.getApplicationContext()).onAppStart();
    }
}
