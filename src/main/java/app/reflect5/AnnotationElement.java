/*
 * Pairs a Name, which ReflectElement keeps as owner, with an Annotation instance.
 */
package app.reflect5;

import kotlin.reflect.jvm.internal.impl.name.Name;
import app.reflect.Element;

import java.lang.annotation.Annotation;

/**
 * Element holding an annotation.
 */
public final class AnnotationElement extends ReflectElement implements Element {

    public final Annotation annotation;

    public AnnotationElement( Name name,  Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
