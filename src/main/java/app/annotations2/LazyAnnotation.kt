/*
 * Annotation with a fixed name and arguments whose type is loaded on first access. With
 * PUBLICATION mode, concurrent first reads may each run the loader, but only one result is kept.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.name.FqName
import db.ItemMapper
import la.ClassContext
import metadata.signature.TypeLoader
import oa.SourceElement

class LazyAnnotation(
    private val context: ClassContext,
    override val fqName: FqName,
    override val arguments: Map<Name, ConstantValue<*>>
) : AnnotationItem {

    private val lazyType: Lazy<ItemMapper> =
        lazy(LazyThreadSafetyMode.PUBLICATION, TypeLoader(this, 25))

    override val type: ItemMapper
        get() = lazyType.value

    override val source: SourceElement
        get() = SourceElement.NO_SOURCE
}
