/*
 * Pairs a Name, stored as owner by the base class, with a Class object.
 */
package app.reflect5;

import kotlin.reflect.jvm.internal.impl.name.Name;
import app.reflect.Element;

/**
 * Element holding a class.
 */
public final class ClassElement extends ReflectElement implements Element {

    public final Class<?> clazz;

    public ClassElement( Name name,  Class<?> clazz) {
        super(name);
        this.clazz = clazz;
    }
}
