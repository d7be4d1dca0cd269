/*
 * Reads device identifiers from a system content provider. The identifier type is appended to a
 * fixed authority URI, and the "value" column of the first row is returned. Support is checked
 * through a system property read by reflection. A lazily created singleton is exposed through
 * Holder.
 */
package config;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

/**
 * Reads device identifiers (OAID, VAID, AAID, OUID …) from the system identifier provider that
 * devices with the identifier service expose.
 */
public class IdClient {
    public static final String AUTHORITY_URI = "content://com.vivo.vms.IdProvider/IdentifierId/";

    /**
     * The JVM creates INSTANCE the first time Holder is used, which gives one shared instance
     * without explicit locking.
     */
    public static class Holder {
        public static final IdClient INSTANCE = new IdClient();
    }

    /**
     * Supported when the system says so through its identifier property.
     */
    public boolean isSupported(Context context) {
        // Only the exact value "1" counts. A missing or unreadable property falls back to "0",
        // which means not supported, and the context is not used.
        return "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0"));
    }

    /**
     * Returns null on null arguments, on no rows, on a missing "value" column or on any exception
     * from the query. Only the first row is read.
     */
    public String getId(Context context, String type) {
        if (context == null || type == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(AUTHORITY_URI + type), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                int index = cursor.getColumnIndex("value");
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Looks up the hidden SystemProperties.get(key, default) through reflection, since the class
     * is not public API. Any lookup or invocation failure returns def.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
