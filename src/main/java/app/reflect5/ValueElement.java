/*
 * Pairs a Name, stored as owner by the base class, with an arbitrary value.
 */
package app.reflect5;

import kotlin.reflect.jvm.internal.impl.name.Name;
import app.reflect.Element;

/**
 * Element holding a plain value.
 */
public final class ValueElement extends ReflectElement implements Element {

    public final Object value;

    public ValueElement( Name name,  Object value) {
        super(name);
        this.value = value;
    }
}
