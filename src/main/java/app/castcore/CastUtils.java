package app.castcore;

/** Small helpers of the cast code. */
public final class CastUtils {
    private CastUtils() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
