/*
 * Picks one strategy for making reflective members accessible when the class loads, by runtime
 * major version; getInstance hands out that shared instance, and subclasses supply makeAccessible.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import runtime.RuntimeVersion;

public abstract class ReflectAccessHelper {
    // Implementation is chosen by the runtime's major version
    public static final ReflectAccessHelper INSTANCE = RuntimeVersion.getMajorVersion() < 9
            ? new ReflectAccessEnabler() : new ModernReflectAccessEnabler();

    public static ReflectAccessHelper getInstance() {
        return INSTANCE;
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
