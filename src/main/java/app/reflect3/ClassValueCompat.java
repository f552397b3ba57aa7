package app.reflect3;

import app.lang.ResultFailure;
import app.results.ResultFactory;

public abstract class ClassValueCompat {
    public static final int classValueMode;

    // Probes whether java.lang.ClassValue exists on this runtime.
    static {
        classValueMode = 0;
        Object result;
        // Any Throwable from the lookup becomes a failure value, so a missing class never breaks
        // class initialisation.
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
        }
        if (!(result instanceof ResultFailure)) {
            result = Boolean.TRUE;
        }
        // A failed lookup maps to false, a found class to true.
        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (result instanceof ResultFailure ? fallback : result);
    }
}
