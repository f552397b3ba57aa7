/*
 * Classifier wrapping a Class. getType returns the class itself as its Type, and getAnnotations
 * always returns the shared empty list, whatever the class declares.
 */
package app.reflect5;

import app.reflect.Classifier;
import kotlin.collections.EmptyList;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * [Classifier] for a Java class; it carries no annotations.
 */
public final class ReflectedClass extends ReflectedType implements Classifier {

    public final Class<?> clazz;

    public ReflectedClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type getType() {
        return clazz;
    }

    @Override
    public Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }
}
