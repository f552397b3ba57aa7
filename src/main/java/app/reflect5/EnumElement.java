/*
 * Pairs a Name, stored as owner by the base class, with one enum constant.
 */
package app.reflect5;

import kotlin.reflect.jvm.internal.impl.name.Name;
import app.reflect.Element;

/**
 * Element holding an enum constant.
 */
public final class EnumElement extends ReflectElement implements Element {

    public final Enum<?> constant;

    public EnumElement( Name name,  Enum<?> constant) {
        super(name);
        this.constant = constant;
    }
}
