/*
 * Wraps another annotation set and keeps only annotations whose name passes the predicate.
 * Annotations without a name never pass. Lookups test the predicate first, so the delegate is
 * never asked about a rejected name.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.name.FqName

internal class FilteredAnnotations(
    private val delegate: AnnotationSet,
    private val predicate: (FqName) -> Boolean
) : AnnotationSet {

    // Reports true when no annotation passes the filter.
    override fun isEmpty(): Boolean = delegate.none {
        val fqName = it.fqName
        fqName != null && predicate(fqName)
    }

    /**
     * A new list is built on each call, so changes to it do not reach the delegate.
     */
    override fun iterator(): MutableIterator<AnnotationItem> = delegate.filterTo(ArrayList()) {
        val fqName = it.fqName
        fqName != null && predicate(fqName)
    }.iterator()

    override fun findAnnotation(fqName: FqName): AnnotationItem? =
        if (predicate(fqName)) delegate.findAnnotation(fqName) else null

    override fun hasAnnotation(fqName: FqName): Boolean =
        if (predicate(fqName)) delegate.hasAnnotation(fqName) else false
}
