/*
 * Wraps Android SharedPreferences access so that reads fall back to the caller's default and
 * writes swallow failures, reporting them through ErrorLogger or ErrorReporter. Plain values are
 * read straight from a named private preferences file. Writes go through an Editor from getEditor:
 * the put and remove helpers stage changes on it, and applyEdits applies them. Encrypted strings
 * go from UTF-8 bytes through AesCipher, with a key from KeyProvider, to Base64, and back in
 * reverse. The key source and its first half are kept in static fields, so every caller in the
 * process shares one key once it is loaded.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

public final class SharedPrefsUtil {
    /**
     * First half of cachedKeySource, passed to AesCipher as the third argument; filled lazily by
     * getKeyPart.
     */
    public static byte[] cachedKeyPart;
    /**
     * Bytes of the KeyProvider key in the platform default charset; filled lazily by getKeySource
     * and never cleared.
     */
    public static byte[] cachedKeySource;
    public String prefName;

    public SharedPrefsUtil(String suffix) {
        // An all-digit suffix is replaced by a fixed name, so every numeric suffix maps to the
        // same hashed preferences name.
        this.prefName = Md5Utils.md5Hex(TextUtils.isDigitsOnly(suffix) ? "SPUtil" : suffix);
    }

    public static int getIntPref(final Context context, final String name, final String key, final int defValue) {
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
        } catch (final Throwable ignored) {
            ErrorLogger.logError(ignored, "csp", "giv");
            return defValue;
        }
    }

    public static boolean getBooleanPref(final Context context, final String name, final String key, final boolean defValue) {
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (final Throwable ignored) {
            ErrorLogger.logError(ignored, "csp", "gbv");
            return defValue;
        }
    }

    /**
     * Unlike the other getters there is no default parameter: a missing key and a failed read both
     * yield 0.
     */
    public static long getLongPref(final Context context, final String name, final String key) {
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0);
        } catch (final Throwable ignored) {
            ErrorLogger.logError(ignored, "csp", "glv");
            return 0;
        }
    }

    public static void removeKey(final SharedPreferences.Editor mPrefsEdit, final String key) {
        try {
            if (mPrefsEdit == null || TextUtils.isEmpty(key)) {
                return;
            }
            mPrefsEdit.remove(key);
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable, "sp", "rk");
        }
    }

    /**
     * Returns an empty array instead of throwing when encryption fails, so callers see a failure
     * only as an empty result.
     */
    public static byte[] encryptBytes(final Context context, final byte[] bytes) {
        try {
            return AesCipher.encrypt(getKeySource(context), bytes, getKeyPart(context));
        } catch (final Throwable ignored) {
        }
        return new byte[0];
    }

    // First half of the key source, cached after the first call.
    public static byte[] getKeyPart(final Context context) {
        // An empty cached part counts as unset, so a part cut from an empty source (null context)
        // is rebuilt on a later call; with a 32-byte source this keeps bytes 0 to 15.
        return ((cachedKeyPart != null) && (cachedKeyPart.length > 0)) ? cachedKeyPart :
                (cachedKeyPart = Arrays.copyOfRange(getKeySource(context),0,getKeySource(context).length / 2));
    }

    public static byte[] decryptBytes(final Context context, final byte[] bytes) {
        try {
            return AesCipher.decrypt(getKeySource(context), bytes, getKeyPart(context));
        } catch (Exception ignored) {
        }
        return new byte[0];
    }

    public static String getStringPref(final Context context, final String name, final String prefKey, final String defValue) {
        // A null context returns null here, not defValue; the other getters reach the catch block
        // instead and return their default.
        if (context == null) {
            return null;
        }
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(prefKey, defValue);
        } catch (final Throwable ignored) {
            ErrorLogger.logError(ignored, "csp", "gsv");
            return defValue;
        }
    }

    public static byte[] getKeySource(final Context context) {
        if (context == null) {
            // The empty array is not cached, so a later call with a real context still loads the
            // key.
            return new byte[0];
        } else {
            return (cachedKeySource != null) && (cachedKeySource.length > 0) ? cachedKeySource :
                    (cachedKeySource = KeyProvider.getKey(context).getBytes());
        }
    }

    /**
     * There is no null check here, so a null editor raises an exception that the handler logs.
     */
    public static void putBooleanPref(SharedPreferences.Editor edit, String prefKey, boolean boolValue) {
        try {
            edit.putBoolean(prefKey, boolValue);
        } catch (final Throwable throwable) {
            ErrorLogger.logError(throwable, "csp", "setPrefsStr");
        }
    }

    public static void putIntPref(SharedPreferences.Editor edit, String prefKey, int value) {
        try {
            edit.putInt(prefKey, value);
        } catch (final Throwable throwable) {
            ErrorLogger.logError(throwable, "csp", "putPrefsInt");
        }
    }

    /**
     * Reverses putEncryptedString; a missing key, bad Base64 or a failed decryption all end as an
     * empty string.
     */
    public static String getDecryptedString(final Context context, final String prefName, final String key) {
        if (context == null) {
            return "";
        }
        try {
            final SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String encryptedData = sp.getString(key, "");
            return CodecUtils.bytesToUtf8String(SharedPrefsUtil.decryptBytes(context,
                    CodecUtils.decodeBase64(encryptedData))
            );
        } catch (final Throwable ignored) {
        }
        return "";
    }

    /**
     * Returns null for a null context, an empty name or a failed lookup; removeKey, putLongPref,
     * putStringPref and applyEdits accept null and do nothing.
     */
    public static SharedPreferences.Editor getEditor(final Context context, final String prefName) {
        SharedPreferences.Editor mPrefsEdit = null;
        try {
            if (context == null || TextUtils.isEmpty(prefName)) {
                return null;
            }
            mPrefsEdit = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable, "sp", "ge");
        }
        return mPrefsEdit;
    }

    public static void putEncryptedString(final Context context, final String prefName, final String key, final String str) {
        // Empty values are skipped rather than stored, so this cannot overwrite an existing entry
        // with an empty string.
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            final SharedPreferences.Editor prefeditor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            prefeditor.putString(key, CodecUtils.encodeBase64(SharedPrefsUtil.encryptBytes(context,
                    CodecUtils.getUtf8Bytes(str))));
            // Applies at once, unlike the Editor helpers, which leave applying to the caller.
            SharedPrefsUtil.applyEdits(prefeditor);
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Changes staged by the put and remove helpers only take effect once this is called; apply
     * writes to disk in the background.
     */
    public static void applyEdits(SharedPreferences.Editor mPrefsEdit) {
        if (mPrefsEdit == null) {
            return;
        }
        try {
            mPrefsEdit.apply();
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable, "sp", "cm");
        }
    }

    public static void putLongPref(SharedPreferences.Editor mPrefsEdit, String prefKey, long longValue) {
        try {
            if (mPrefsEdit == null || TextUtils.isEmpty(prefKey)) {
                return;
            }
            mPrefsEdit.putLong(prefKey, longValue);
        } catch (final Throwable throwable) {
            ErrorLogger.logError(throwable, "csp", "plv");
        }
    }
    public static void putStringPref(SharedPreferences.Editor mPrefsEdit, String prefKey, String strValue) {
        try {
            // An empty value is ignored, so an existing entry keeps its old value.
            if (mPrefsEdit == null || TextUtils.isEmpty(prefKey) || TextUtils.isEmpty(strValue)) {
                return;
            }
            mPrefsEdit.putString(prefKey, strValue);
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable, "sp", "ps");
        }
    }
}
