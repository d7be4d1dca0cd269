/*
 * makeAccessible first calls setAccessible. If that throws, it writes true straight into
 * AccessibleObject's override field through sun.misc.Unsafe. When that fallback also fails, the
 * original exception is rethrown.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Used from runtime major version 9 on: tries setAccessible, and when the module system refuses,
 * sets the object's override flag through Unsafe.
 */
public final class ModernReflectAccessEnabler extends ReflectAccessHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            // If forcing fails, the caller gets the original setAccessible exception, not the
            // fallback's error.
            if (!forceAccessible(accessibleObject)) {
                throw e;
            }
        }
    }

    private static boolean forceAccessible(AccessibleObject accessibleObject) {
        try {
            // Unsafe is reached reflectively through its static theUnsafe field, since it has no
            // public constructor.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Field override = AccessibleObject.class.getDeclaredField("override");
            Method offset = unsafeClass.getMethod("objectFieldOffset", Field.class);
            // objectFieldOffset gives the position of override inside any AccessibleObject, and
            // putBoolean at that offset sets the flag on the given object.
            long overrideOffset = (Long) offset.invoke(unsafe, override);
            Method putBoolean = unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class);
            putBoolean.invoke(unsafe, accessibleObject, overrideOffset, true);
            return true;
        } catch (Exception e) {
            // Any reflection failure along the way, such as a missing class or a refused field
            // lookup, gives false.
            return false;
        }
    }
}
