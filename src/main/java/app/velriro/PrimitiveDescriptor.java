/*
 * TypeDescriptor that carries only a JVM primitive kind. TypeDescriptor holds one shared instance
 * per kind.
 */
package app.velriro;

import scope.contributors.JvmPrimitiveType;

public final class PrimitiveDescriptor extends TypeDescriptor {
    public final JvmPrimitiveType kind;

    public PrimitiveDescriptor(JvmPrimitiveType kind) {
        super();
        this.kind = kind;
    }
}
