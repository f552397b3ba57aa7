/*
 * Fallback AccessChecker that reports every object as accessible, ignoring both arguments.
 */
package support.reflect;

import java.lang.reflect.AccessibleObject;

public final class NoOpAccessChecker extends AccessChecker {
    public NoOpAccessChecker() {
    }

    @Override
    public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
        return true;
    }
}
