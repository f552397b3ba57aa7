/*
 * Exposes one canAccess strategy as INSTANCE, chosen when the class loads: a
 * ReflectiveAccessChecker over AccessibleObject.canAccess where that method exists, or
 * NoOpAccessChecker otherwise.
 */
package support.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessChecker {
    public static final AccessChecker INSTANCE;

    public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);

    // On Java 9 and later AccessibleObject.canAccess is used; otherwise every access is allowed.
    static {
        int version = JavaVersion.javaVersion;
        AccessChecker reflectiveAccessChecker = null;
        if (version >= 9) {
            try {
                // Reflection keeps this class loadable where canAccess is absent; a
                // NoSuchMethodException leaves the checker null, so the fallback below applies.
                Method method = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                reflectiveAccessChecker = new ReflectiveAccessChecker(method);
            } catch (NoSuchMethodException e) {
            }
        }
        if (reflectiveAccessChecker == null) {
            reflectiveAccessChecker = new NoOpAccessChecker();
        }
        INSTANCE = reflectiveAccessChecker;
    }
}
