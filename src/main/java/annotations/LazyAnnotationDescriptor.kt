/*
 * Base annotation descriptor whose type is computed lazily through a LazyValue on the resolver's
 * storageManager. The source element and first argument are taken from the annotation element
 * once, at construction. Subclasses replace the empty allValueArguments with their own lazy map.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.name.FqName
import app.mapping.ContextTask
import app.mapping.ResolverComponents
import app.tellato.FeedViewHolder
import arguments.AnnotationArgument
import callback.keyed.LazyValue
import descriptors.AnnotationDescriptor
import elements.AnnotationElement
import markers.AnnotationMarker
import model.SourceElement
import types.SimpleType

internal open class LazyAnnotationDescriptor(
    c: FeedViewHolder,
    annotation: AnnotationElement?,
    override val fqName: FqName
) : AnnotationDescriptor, AnnotationMarker {
    
    // Task 16 computes the annotation type on first access.
    private val typeValue =
        LazyValue((c.components as ResolverComponents).storageManager, ContextTask(c, this, 16), 0)
    
    /**
     * When no annotation element is given, the descriptor reports SourceElement.NONE rather than
     * creating a source.
     */
    private val source: SourceElement =
        if (annotation != null) (c.components as ResolverComponents).sourceElementFactory.createSource(annotation)
        else SourceElement.NONE
    
    /**
     * Null when the annotation is null or has no arguments; otherwise the first argument, cast to
     * AnnotationArgument.
     */
    val classDescriptor: AnnotationArgument? = annotation?.let {
        it.arguments.firstOrNull() as AnnotationArgument?
    }
    
    override val type: SimpleType
        get() = com.bumptech.glide.c.F(typeValue, LazyAnnotationDescriptor::type) as SimpleType
    
    /**
     * Empty unless a subclass overrides it, so a plain instance reports no value arguments.
     */
    override val allValueArguments: Map<*, *>
        get() = emptyMap<Any?, Any?>()
    override fun getSource(): SourceElement = source
}
