package app.annotations2

import kotlin.reflect.jvm.internal.impl.name.FqName
import app.media.helpers.AppUtils

/**
 * Annotation set that never holds an item. Every lookup misses and iteration yields nothing.
 */
class EmptyAnnotations : AnnotationSet {
    override fun isEmpty(): Boolean = true

    override fun iterator(): Iterator<AnnotationItem> = emptyList<AnnotationItem>().iterator()

    override fun findAnnotation(fqName: FqName): AnnotationItem? = null

    override fun hasAnnotation(fqName: FqName): Boolean = AppUtils.containedIn(this, fqName)

    override fun toString(): String = "EMPTY"
}
