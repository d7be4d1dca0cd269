/*
 * Static helpers for OS version formatting, ID validation and comparison, JSON merging with OAID
 * flattening, and quiet cleanup of database transactions and streams. The JSON and database
 * helpers log failures through AppLog instead of throwing them.
 */
package app.identity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import oaid.OaidClient;

public class CommonUtils {

    public static String cachedString;


    /**
     * 操作系统版本
     *
     * @return OS Version String
     */
    public static String getOsVersion() {

        String versionRelease = Build.VERSION.RELEASE;
        // A bare major version such as "10" becomes "10.0"; "9.1" is returned unchanged, and a
        // null release stays null.
        if (versionRelease != null && !versionRelease.contains(".")) {
            return versionRelease + ".0";
        }
        return versionRelease;
    }

    /**
     * 非空、非 unknown/null，且不全为 '0' 时返回 true
     */
    public static boolean isNotAllZeros(String s) {
        if (TextUtils.isEmpty(s) || "unknown".equalsIgnoreCase(s) || "Null".equalsIgnoreCase(s)) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {

            // 0x30 is the character '0', so "000" gives false and "0010" gives true at its first
            // non-zero character.
            if (s.charAt(i) != 0x30) {
                return true;
            }
        }

        return false;
    }

    /**
     * merge two json
     *
     * @param first  to
     * @param second from
     * @return first
     */
    public static JSONObject mergeJson(JSONObject first, JSONObject second) {
        try {
            // Keys from second overwrite equal keys in first. Second must be non-null, and a
            // JSONException stops the loop, leaving first partly merged.
            Iterator<String> keys = second.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                first.put(key, second.opt(key));
            }
        } catch (JSONException e) {
            AppLog.logError(e);
        }
        return first;
    }


    public static JSONObject addOaid(JSONObject json) {
        JSONObject oaidWrapper = null;
        if (json != null) {
            // Top-level keys are copied into a new object, so replacing "oaid" below leaves the
            // caller's json unchanged; a null json returns null.
            oaidWrapper = new JSONObject();
            mergeJson(oaidWrapper, json);
            try {
                JSONObject oaid = oaidWrapper.optJSONObject("oaid");
                String dataObject = OaidClient.toOaidString(oaid);
                // When OaidClient yields an empty string, the original "oaid" value is kept.
                if (!TextUtils.isEmpty(dataObject)) {
                    oaidWrapper.put("oaid", dataObject);

                }

            } catch (Exception e) {
                AppLog.logError(e);
            }
        }
        return oaidWrapper;
    }

    public static void endTransactionSafely(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase != null) {
            try {
                sqliteDatabase.endTransaction();

            } catch (Throwable e) {
                AppLog.logError(e);
            }
        }
    }

    /**
     * 判断ID是否合法
     *
     * 长度 13~128，只允许十六进制字符和 '-'
     */
    public static boolean isValidHexId(final String did) {
        // Null counts as length 0 and fails. For example, the 7-character "abc-123" is too short,
        // while a 36-character UUID passes.
        int len = did != null ? did.length() : 0;
        if (len < 13 || len > 128) {
            return false;
        }
        for (int i = 0; i < len; ++i) {
            char c = did.charAt(i);
            if ((c < '0' || c > '9') && (c < 'a' || c > 'f') && (c < 'A' || c > 'F') && c != '-') {
                return false;
            }
        }
        return true;
    }

    /**
     * 两者都为空，或内容相同
     */
    public static boolean isEqualOrBothEmpty(String e, String oldE) {

        // Null and "" are treated as equal; "a" against null gives false.
        return (TextUtils.isEmpty(e) && TextUtils.isEmpty(oldE)) || (e != null && e.equals(oldE));
    }


    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is ignored; runtime exceptions from close still propagate.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
