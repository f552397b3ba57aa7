/*
 * AccessChecker that calls the stored canAccess Method on the AccessibleObject with obj as the
 * argument and unboxes the Boolean result.
 */
package support.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class ReflectiveAccessChecker extends AccessChecker {
    public final Method method;

    public ReflectiveAccessChecker(Method method) {
        this.method = method;
    }

    @Override
    public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
        try {
            return ((Boolean) this.method.invoke(accessibleObject, obj)).booleanValue();
        } catch (Exception e) {
            throw new RuntimeException("Failed invoking canAccess", e);
        }
    }
}
