package app.crypto;

import java.lang.reflect.Method;

public class SystemPropertyReader {

	/**
	 * Calls android.os.SystemProperties.get(name, def) through reflection. If the class or method
	 * is not found, or the call fails, def is returned. The receiver argument is ignored because
	 * the method is static.
	 */
	public static String getSystemProperty(final String name,
			final String def) {

		Object result = null;
		try {
			Class<?> spc = Class.forName("android.os.SystemProperties");
			Method getter = spc.getMethod("get", String.class, String.class);
			result = getter.invoke(spc, name, def);
		} catch (Exception x) {
		}

		if (result != null) {
			return (String) result;
		} else {
			return def;
		}
	}

}
