/*
 * Annotation descriptor for KnownAnnotationNames.deprecated whose single value argument is a fixed
 * message. It is produced through a LazyValue on the shared storageManager. The annotation element
 * may be null, in which case the inherited source is SourceElement.NONE.
 */
package annotations

import app.mapping.ResolverComponents
import app.tellato.FeedViewHolder
import callback.keyed.LazyValue
import elements.AnnotationElement
import names.KnownAnnotationNames

internal class DeclaredAnnotationDescriptor(
    annotation: AnnotationElement?,
    c: FeedViewHolder
) :
    LazyAnnotationDescriptor(c, annotation, KnownAnnotationNames.deprecated) {
    /**
     * DeprecatedInJavaAnnotation needs no per-descriptor state, so the same object serves as the
     * computation for every instance.
     */
    private val allValueArgumentsValue =
        LazyValue((c.components as ResolverComponents).storageManager, DeprecatedInJavaAnnotation, 0)
    
    override val allValueArguments: Map<*, *>
        get() = com.bumptech.glide.c.F(
            allValueArgumentsValue,
            DeclaredAnnotationDescriptor::allValueArguments
        ) as Map<*, *>
}
