/*
 * Annotation descriptor for KnownAnnotationNames.annotationTarget whose value arguments come from
 * a lazily computed map. Type and source handling are inherited from LazyAnnotationDescriptor.
 */
package annotations

import app.mapping.ResolverComponents
import app.tellato.FeedViewHolder
import callback.keyed.LazyValue
import deferred.ArgumentsTask
import elements.AnnotationElement
import names.KnownAnnotationNames

internal class TargetAnnotationDescriptor(
    annotation: AnnotationElement,
    c: FeedViewHolder
) :
    LazyAnnotationDescriptor(c, annotation, KnownAnnotationNames.annotationTarget) {
    /**
     * Same pattern as ArgumentAnnotationDescriptor, but the ArgumentsTask is built with a
     * different second argument, so it computes a different map.
     */
    private val allValueArgumentsValue =
        LazyValue((c.components as ResolverComponents).storageManager, ArgumentsTask(this, 29), 0)
    
    override val allValueArguments: Map<*, *>
        get() = com.bumptech.glide.c.F(
            allValueArgumentsValue,
            TargetAnnotationDescriptor::allValueArguments
        ) as Map<*, *>
}
