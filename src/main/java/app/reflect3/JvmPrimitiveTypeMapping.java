/*
 * Builds a table indexed by JvmPrimitiveType ordinal that switch statements use to map the eight
 * primitive kinds to case numbers 1 to 8. The numbering follows the order boolean, char, byte,
 * short, int, float, long, double.
 */
package app.reflect3;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public abstract class JvmPrimitiveTypeMapping {
    /**
     * A slot left at 0 means its constant was not found when the class loaded.
     */
    public static final int[] $SwitchMap$la$j;

    static {
        int[] mapping = new int[JvmPrimitiveType.values().length];
        // Each assignment has its own try, so a constant missing at runtime (NoSuchFieldError)
        // leaves only its slot at 0 instead of failing class initialization.
        try {
            mapping[JvmPrimitiveType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[JvmPrimitiveType.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$la$j = mapping;
    }
}
