/*
 * Immutable triple of a key Class, a value Class and an ImageDecoder2 factory, all final and fixed
 * at construction.
 */
package app.registry;

import app.options.ImageDecoder2;

public final class TypedBinding {
    public final ImageDecoder2 factory;
    public final Class keyType;
    public final Class valueType;

    public TypedBinding(Class keyType, Class valueType, ImageDecoder2 factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
