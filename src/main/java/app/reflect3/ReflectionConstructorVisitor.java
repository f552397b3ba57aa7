/*
 * Handler bound to a container that refuses constructor descriptors: decodeValue throws
 * IllegalStateException naming the descriptor it received.
 */
package app.reflect3;

import app.descriptors.impl.ConstructorDescriptor;
import app.dispatch2.MultiTypeHandler;

public final class ReflectionConstructorVisitor extends MultiTypeHandler {
    @Override
    public final Object decodeValue(ConstructorDescriptor kind, Object obj) {
        throw new IllegalStateException("No constructors should appear here: " + kind);
    }

    /**
     * The container is handed to the base handler unchanged.
     */
    public ReflectionConstructorVisitor(LayoutRemoteSource container) {
        super(container);
    }
}
