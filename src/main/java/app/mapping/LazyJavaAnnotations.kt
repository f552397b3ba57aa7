/*
 * Exposes a Java element's annotations as AnnotationDescriptors, mapping each raw JavaAnnotation
 * lazily through a memoized function. Lookups by name try the owner's own annotation first and
 * fall back to JavaAnnotationMapper. Iteration yields the mapped raw annotations plus one mapper
 * result for `BuiltinNames.mappedAnnotation`, with null mappings dropped.
 */
package app.mapping

import annotationmapping.JavaAnnotationMapper
import annotations.AnnotationDescriptor
import annotations.Annotations
import annotationutil.AnnotationSupport
import builtins.BuiltinNames
import context.ResolverContext
import javaelements.JavaAnnotation
import javaowners.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName
import storage.MemoizedFunction

/**
 * `skipDeprecated` is stored but not read by this class's own methods.
 */
class LazyJavaAnnotations(
    @JvmField val context: ResolverContext,
    @JvmField val annotationOwner: JavaAnnotationOwner,
    @JvmField val skipDeprecated: Boolean
) : Annotations {
    /**
     * Memoized so that each JavaAnnotation is mapped at most once by the storage manager; a null
     * result means the annotation has no descriptor.
     */
    @JvmField
    val annotationsCache: MemoizedFunction<JavaAnnotation, AnnotationDescriptor?> =
        (context.components as JavaResolverComponents).storageManager.createMemoizedFunction(MappingFunction(this, 0))

    /**
     * Falls back to JavaAnnotationMapper both when the owner lacks the annotation and when its
     * mapping is null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)
        if (annotation != null) {
            val mapped = annotationsCache.invoke(annotation) as AnnotationDescriptor?
            if (mapped != null) return mapped
        }
        return JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, context)
    }

    override fun hasAnnotation(fqName: FqName): Boolean = AnnotationSupport.hasAnnotation(this, fqName)

    /**
     * Checks only the owner's raw annotations, not the extra mapper result that the iterator can
     * add.
     */
    override fun isEmpty(): Boolean = annotationOwner.getAnnotations().isEmpty()

    /**
     * The sequence is lazy, so annotations are mapped only as the iterator advances; nulls from
     * either source are filtered out.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> {
        val mappedAnnotations = annotationOwner.getAnnotations().asSequence().map(annotationsCache)
        return (
            mappedAnnotations +
                JavaAnnotationMapper.findMappedJavaAnnotation(BuiltinNames.mappedAnnotation, annotationOwner, context)
            ).filterNotNull().iterator()
    }
}
