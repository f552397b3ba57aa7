/*
 * Immutable pair of a Class and an ImageTypeDecoder, both final and set in the constructor.
 */
package app.registry;

import app.options.ImageTypeDecoder;

public final class ClassHandler {
    public final ImageTypeDecoder handler;
    public final Class type;

    public ClassHandler(Class type, ImageTypeDecoder handler) {
        this.type = type;
        this.handler = handler;
    }
}
