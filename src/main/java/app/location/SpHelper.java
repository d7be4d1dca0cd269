/*
 * Wraps SharedPreferences access: typed readers return a default on any failure, and writers stage
 * values on an editor that commitEditor applies. Secure strings go value → bytes →
 * CipherUtil.encrypt → CodecUtils2.encode → stored string, and are read back in reverse. The key
 * comes from KeyProvider and is cached in static fields shared by all callers, and its first half
 * is passed as the third cipher argument.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

public final class SpHelper {
    /**
     * Filled by the first getKeyBytes call with a non-null context and reused after that; nothing
     * here clears it.
     */
    public static byte[] cachedKey;
    /**
     * First half of cachedKey; for example, a 32-byte key gives these 16 bytes.
     */
    public static byte[] cachedKeyHead;
    public String prefsName;

    /**
     * Digit-only names are replaced by "SPUtil", and the stored name is the MD5 hex digest of the
     * result.
     */
    public SpHelper(String name) {
        if(TextUtils.isDigitsOnly(name)) {
            name = "SPUtil";
        }

        this.prefsName = DigestUtils.md5HexOfString(name);
    }

    /**
     * Any failure yields an empty array, so callers cannot tell a failure from an empty plaintext.
     */
    public static byte[] decryptBytes(Context context, byte[] data) {
        try {
            byte[] plain = CipherUtil.decrypt(getKeyBytes(context), data, getHalfKey(context));
            return plain;
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] encryptBytes(Context context, byte[] data) {
        try {
            data = CipherUtil.encrypt(getKeyBytes(context), data, getHalfKey(context));
            return data;
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    /**
     * Returns null for a null context, an empty name or any thrown error.
     */
    public static SharedPreferences.Editor getEditor(Context context, String name) {
        try {
            SharedPreferences.Editor editor;
            if(context != null && !TextUtils.isEmpty(name)) {
                editor = context.getSharedPreferences(name, 0).edit();
                return editor;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "sp", "ge");
            return null;
        }
        return null;
    }

    /**
     * With a null context the key is empty, so the half is empty too; the length check then
     * recomputes it on every call instead of keeping it.
     */
    public static byte[] getHalfKey(Context context) {
        if(cachedKeyHead != null && cachedKeyHead.length > 0) {
            return cachedKeyHead;
        } else {
            cachedKeyHead = Arrays.copyOfRange(getKeyBytes(context), 0, getKeyBytes(context).length / 2);
            return cachedKeyHead;
        }
    }

    /**
     * A null context returns a fresh empty array without caching it. The key string is converted
     * using the platform default charset.
     */
    public static byte[] getKeyBytes(Context context) {
        if(context == null) {
            return new byte[0];
        } else if(cachedKey != null && cachedKey.length > 0) {
            return cachedKey;
        } else {
            String key = KeyProvider.getKey(context);
            cachedKey = key.getBytes();
            return cachedKey;
        }
    }

    public static boolean getBoolPref(Context context, String name, String key, boolean defValue) {
        boolean value;
        try {
            value = context.getSharedPreferences(name, 0).getBoolean(key, defValue);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "csp", "gbv");
            return defValue;
        }
        return value;
    }

    /**
     * apply writes asynchronously and reports no outcome; a null editor is ignored.
     */
    public static void commitEditor(SharedPreferences.Editor editor) {
        if(editor == null) {
            return;
        }

        try {
            editor.apply();
        } catch (Throwable e) {
            ErrorReporter.report(e, "sp", "cm");
        }
    }

    public static int getIntPref(Context context, String name, String key, int defValue) {
        int value;
        try {
            value = context.getSharedPreferences(name, 0).getInt(key, defValue);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "csp", "giv");
            return defValue;
        }
        return value;
    }

    public static long getLongPref(Context context, String name, String key) {
        long value;
        try {
            value = context.getSharedPreferences(name, 0).getLong(key, 0L);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "csp", "glv");
            return 0L;
        }
        return value;
    }

    /**
     * A missing key reads as "", which goes through decode and decrypt. A null context or any
     * thrown error returns "".
     */
    public static String getSecureString(Context context, String name, String key) {
        String value;
        if(context == null) {
            value = "";
        }
        else {
            try {
                value = CodecUtils2.fromBytes(decryptBytes(context, CodecUtils2.decode(context.getSharedPreferences(name, 0).getString(key, ""))));
            } catch (Throwable e) {
                return "";
            }
        }

        return value;
    }

    /**
     * A null context returns null rather than defValue.
     */
    public static String getStringPref(Context context, String name, String key, String defValue) {
        String value = defValue;
        if (context != null) {
            try {
                value = context.getSharedPreferences(name, 0).getString(key, defValue);
            } catch (Throwable e) {
                ErrorLogger.logError(e, "csp", "gsv");
                return defValue;
            }

            return value;
        }

        return null;
    }

    /**
     * No null check here: a null editor throws, and the error is logged.
     */
    public static void putBoolPref(SharedPreferences.Editor editor, String key, boolean value) {
        try {
            editor.putBoolean(key, value);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "csp", "setPrefsStr");
        }
    }

    public static void putIntPref(SharedPreferences.Editor editor, String key, int value) {
        try {
            editor.putInt(key, value);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "csp", "putPrefsInt");
        }
    }

    public static void putLongPref(SharedPreferences.Editor editor, String key, long value) {
        try {
            if(editor != null && !TextUtils.isEmpty(key)) {
                editor.putLong(key, value);
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "csp", "plv");
        }
    }

    /**
     * Opens and commits its own editor. When encryption fails, its empty result stops the write,
     * so the old stored value stays.
     */
    public static void putSecureString(Context context, String name, String key, String value) {
        if(context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(name, 0).edit();
                byte[] encrypted = encryptBytes(context, CodecUtils2.toBytes(value));
                if(encrypted.length == 0) {
                    return;
                }
                editor.putString(key, CodecUtils2.encode(encrypted));
                commitEditor(editor);
            } catch (Throwable e) {
                return;
            }
        }
    }

    /**
     * An empty value is skipped rather than stored, leaving any existing entry unchanged.
     */
    public static void putStringPref(SharedPreferences.Editor editor, String key, String value) {
        try {
            if(editor != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                editor.putString(key, value);
                return;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "sp", "ps");
            return;
        }
    }

    /**
     * Only stages the removal; it takes effect after commitEditor.
     */
    public static void removeKey(SharedPreferences.Editor editor, String key) {
        try {
            if(editor != null && !TextUtils.isEmpty(key)) {
                editor.remove(key);
                return;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "sp", "rk");
            return;
        }
    }
}
