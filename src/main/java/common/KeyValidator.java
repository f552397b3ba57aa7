package common;

/** Null-safe equality for option keys. */
public final class KeyValidator {

    private KeyValidator() {
    }

    /** True when both are null or a equals b. */
    public static boolean sameValue(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
