/*
 * Immutable pair of a Class and an ImageHeaderDecoder, both final and set once in the constructor.
 */
package app.registry;

import app.options.ImageHeaderDecoder;

public final class ClassBinding {
    public final ImageHeaderDecoder binding;
    public final Class type;

    public ClassBinding(Class type, ImageHeaderDecoder binding) {
        this.type = type;
        this.binding = binding;
    }
}
