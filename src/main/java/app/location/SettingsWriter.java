/*
 * Stores a string, resolved through ValueResolver, under a settable key in up to three places
 * chosen by bit flags: system settings (1), FileSettingsWriter (16) and shared preferences (256).
 * One process-wide instance comes from getInstance. Calls made on the main thread do the work on a
 * new background thread, while calls from other threads write at once. SettingsHandler lets queued
 * messages trigger writes, with msg.obj as the source and msg.what as the flags. setKey must be
 * called first, because every store is written under key.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SettingsWriter {
    public static SettingsWriter instance;
    public static final String PREFS_NAME = CodecUtils.decode("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");
    public final Context context;
    /**
     * May be null; replaceHistory updates it only when it has been set.
     */
    public List<String> history;
    public final Handler handler;
    public String key;

    public static final class SettingsHandler extends Handler {
        /**
         * Holds the writer weakly so a queued message does not keep it reachable; once it has been
         * collected, the message is dropped.
         */
        public final WeakReference<SettingsWriter> ownerRef;

        public SettingsHandler(SettingsWriter owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        public SettingsHandler(Looper looper, SettingsWriter owner) {
            super(looper);
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            SettingsWriter writer = this.ownerRef.get();
            if (writer != null && msg != null && msg.obj != null) {
                writeSettingFrom(writer, (String) msg.obj, msg.what);
            }
        }
    }

    public SettingsWriter(Context context) {
        this.context = context.getApplicationContext();
        // A thread without a Looper cannot back a Handler, so the main Looper is used in that
        // case.
        if (Looper.myLooper() == null) {
            this.handler = new SettingsHandler(Looper.getMainLooper(), this);
        } else {
            this.handler = new SettingsHandler(this);
        }
    }

    /**
     * Only the first call's application context is kept; contexts passed in later calls are
     * ignored.
     */
    public static SettingsWriter getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsWriter.class) {
                if (instance == null) {
                    instance = new SettingsWriter(context);
                }
            }
        }
        return instance;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void replaceHistory(String value) {
        if (this.history != null) {
            this.history.clear();
            this.history.add(value);
        }
        // 273 is 1 + 16 + 256, so the value goes to all three stores.
        writeSetting(value, 273);
    }

    public final synchronized void writeSetting(final String source, final int flags) {
        // Off the main thread, the write runs on a new thread; the lock covers only starting that
        // thread, so two background writes may run at the same time.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public final void run() {
                    // The key is read when the thread runs, so a setKey made in between changes
                    // which key receives the value.
                    String value = ValueResolver.resolve(source);
                    // An empty or null resolved value writes nothing to any store.
                    if (!TextUtils.isEmpty(value)) {
                        if ((flags & 1) > 0) {
                            try {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    // From API 23 on, the system store is written only when the
                                    // app holds write-settings permission; otherwise that store is
                                    // skipped without an error.
                                    if (Settings.System.canWrite(context)) {
                                        Settings.System.putString(context.getContentResolver(), SettingsWriter.this.key, value);
                                    }
                                } else {
                                    Settings.System.putString(context.getContentResolver(), SettingsWriter.this.key, value);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if ((flags & 16) > 0) {
                            FileSettingsWriter.write(context, SettingsWriter.this.key, value);
                        }
                        if ((flags & 256) > 0) {
                            // Mode 0 is private mode, and apply saves asynchronously, so the write
                            // may not have reached disk when this returns.
                            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
                            editor.putString(SettingsWriter.this.key, value);
                            editor.apply();
                        }
                    }
                }
            }.start();
            return;
        }
        // Same flag handling as the background path, but done on the calling thread.
        String value = ValueResolver.resolve(source);
        if (!TextUtils.isEmpty(value)) {
            if ((flags & 1) > 0) {
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        Settings.System.putString(context.getContentResolver(), this.key, value);
                    } else {
                        Settings.System.putString(context.getContentResolver(), this.key, value);
                    }
                } catch (Exception ignored) {
                }
            }
            if ((flags & 16) > 0) {
                FileSettingsWriter.write(context, this.key, value);
            }
            if ((flags & 256) > 0) {
                SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
                editor.putString(this.key, value);
                editor.apply();
            }
        }
    }

    public static void writeSettingFrom(SettingsWriter writer, String value, int flags) {
        writer.writeSetting(value, flags);
    }

    public static Context getContext(SettingsWriter writer) {
        return writer.context;
    }

    public static String getKey(SettingsWriter writer) {
        return writer.key;
    }
}
