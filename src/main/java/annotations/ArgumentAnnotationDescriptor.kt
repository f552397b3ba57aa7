/*
 * Annotation descriptor for KnownAnnotationNames.argumentAnnotation whose value arguments are
 * computed lazily. Its type and source come from LazyAnnotationDescriptor; only allValueArguments
 * is overridden here.
 */
package annotations

import app.mapping.ResolverComponents
import app.tellato.FeedViewHolder
import callback.keyed.LazyValue
import deferred.ArgumentsTask
import elements.AnnotationElement
import names.KnownAnnotationNames

internal class ArgumentAnnotationDescriptor(
    annotation: AnnotationElement,
    c: FeedViewHolder
) : LazyAnnotationDescriptor(c, annotation, KnownAnnotationNames.argumentAnnotation) {
    /**
     * The LazyValue shares the resolver's storageManager and wraps an ArgumentsTask bound to this
     * descriptor. The task is built once per descriptor, so repeated reads of allValueArguments go
     * through this one value.
     */
    private val allValueArgumentsValue =
        LazyValue((c.components as ResolverComponents).storageManager, ArgumentsTask(this, 28), 0)
    
    override val allValueArguments: Map<*, *>
        get() = com.bumptech.glide.c.F(
            allValueArgumentsValue,
            ArgumentAnnotationDescriptor::allValueArguments
        ) as Map<*, *>
}
