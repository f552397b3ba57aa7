/*
 * Records once, when the class loads, whether java.lang.ClassValue can be loaded: classValueMode
 * is 1 if Class.forName succeeds and 0 if it throws.
 */
package app.reflect3;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ClassValueCompat {
    public static final int classValueMode;

    // Probes whether java.lang.ClassValue exists on this runtime.
    static {
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            // Any Throwable is caught, not only ClassNotFoundException, and becomes a failure that
            // yields mode 0.
            result = ResultKt.createFailure(e);
        }
        if (!(result instanceof Result.Failure)) {
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        // A failure falls back to FALSE, while a successful lookup was already replaced by TRUE
        // above.
        Boolean available = (Boolean) (result instanceof Result.Failure ? fallback : result);
        classValueMode = available.booleanValue() ? 1 : 0;
    }
}
