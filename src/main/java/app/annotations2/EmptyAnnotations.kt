/*
 * Annotation set that always reports empty, iterates nothing, finds nothing and prints as "EMPTY";
 * hasAnnotation falls back to the interface's default implementation.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class EmptyAnnotations : AnnotationSet {
    override fun isEmpty(): Boolean = true

    override fun iterator(): MutableIterator<AnnotationItem> = mutableListOf<AnnotationItem>().iterator()

    override fun findAnnotation(fqName: FqName): AnnotationItem? = null

    override fun hasAnnotation(fqName: FqName): Boolean = Annotations.DefaultImpls.hasAnnotation(this, fqName)

    override fun toString(): String = "EMPTY"
}
