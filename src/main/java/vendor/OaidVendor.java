/*
 * Reads an OAID by reflection from a system class that only some builds carry. isSupported just
 * checks that the class loads, and getOaid creates the class with its no-argument constructor and
 * calls its getOAID(Context).
 */
package vendor;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * OAID from the system id implementation class that some vendors' ROMs carry.
 */
public class OaidVendor {
    public static final String ID_PROVIDER = "com.android.id.impl.IdProviderImpl";

    public static boolean isSupported() {
        try {
            Class.forName(ID_PROVIDER);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        try {
            Class<?> c = Class.forName(ID_PROVIDER);
            Object provider = c.newInstance();
            Method method = c.getMethod("getOAID", Context.class);
            Object result = method.invoke(provider, context);
            return result == null ? null : result.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
