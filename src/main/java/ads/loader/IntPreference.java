/*
 * Holds a singleton INSTANCE and a helper that picks a positive integer or falls back to a
 * default.
 */
package ads.loader;

public final class IntPreference {
    public static final IntPreference INSTANCE = new IntPreference();

    /**
     * 返回 num（当其为正数时），否则返回 i
     */
    public static int resolvePositive(int i, Integer num) {
        // Example: resolvePositive(5, 8) gives 8, while resolvePositive(5, 0), resolvePositive(5,
        // -3) and resolvePositive(5, null) all give 5.
        return (num == null || num.intValue() <= 0) ? i : num.intValue();
    }
}
