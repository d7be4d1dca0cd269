/*
 * Makes a reflective member usable by turning off its access checks with setAccessible(true).
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class ReflectAccessEnabler extends ReflectAccessHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
