package app.reflect5;

import kotlin.reflect.jvm.internal.impl.name.Name;
import app.reflect.Element;

/**
 * Base for elements that are bound to a name.
 */
public abstract class ReflectElement implements Element {

    /**
     * The name this element is bound to, shared by every subclass.
     */
    public final Name owner;

    public ReflectElement(Name name) {
        this.owner = name;
    }
}
