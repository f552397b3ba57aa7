/*
 * Base for descriptors of JVM types, with one shared PrimitiveDescriptor for each of the eight
 * primitive kinds. Text output for every subclass comes from TypeRenderer.
 */
package app.velriro;

import scope.contributors.JvmPrimitiveType;

public abstract class TypeDescriptor {
    /**
     * These constants let code reuse one descriptor per primitive kind instead of constructing new
     * ones.
     */
    public static final PrimitiveDescriptor booleanType = new PrimitiveDescriptor(JvmPrimitiveType.BOOLEAN);
    public static final PrimitiveDescriptor charType = new PrimitiveDescriptor(JvmPrimitiveType.CHAR);
    public static final PrimitiveDescriptor byteType = new PrimitiveDescriptor(JvmPrimitiveType.BYTE);
    public static final PrimitiveDescriptor shortType = new PrimitiveDescriptor(JvmPrimitiveType.SHORT);
    public static final PrimitiveDescriptor intType = new PrimitiveDescriptor(JvmPrimitiveType.INT);
    public static final PrimitiveDescriptor floatType = new PrimitiveDescriptor(JvmPrimitiveType.FLOAT);
    public static final PrimitiveDescriptor longType = new PrimitiveDescriptor(JvmPrimitiveType.LONG);
    public static final PrimitiveDescriptor doubleType = new PrimitiveDescriptor(JvmPrimitiveType.DOUBLE);

    @Override
    public final String toString() {
        // toString is final, so subclasses cannot change their printed form. All rendering goes
        // through TypeRenderer.render.
        return TypeRenderer.render(this);
    }
}
