/*
 * Annotation set with three shapes picked by kind: a stored list of annotations, a composite that
 * merges several sets, or a single name that answers lookups with a default annotation. Each
 * method switches on kind, and kinds 0 and 1 cast value to the shape that kind stores, so the kind
 * and the value must match.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import type.enhancement.TypeEnhancementAnnotations

/**
 * kind 0: a plain list of annotations, kind 1: a composite of annotation sets,
 * kind 2: a set that only answers for a single name.
 */
class AnnotationList : AnnotationSet {

    private val kind: Int
    private val value: Any

    /**
     * The kind comes from the caller unchecked, and any value other than 0 or 1 takes the else
     * branches.
     */
    constructor(annotations: List<*>, kind: Int) { this.kind = kind; this.value = annotations }

    constructor(annotations: Array<AnnotationSet>) { this.kind = 1; this.value = annotations.toList() }

    constructor(fqName: FqName) { this.kind = 2; this.value = fqName }

    override fun isEmpty(): Boolean = when (kind) {
        0 -> (value as List<*>).isEmpty()
        // A composite with no member sets, or with only empty ones, counts as empty.
        1 -> (value as List<AnnotationSet>).all { it.isEmpty() }
        else -> false
    }

    override fun iterator(): MutableIterator<AnnotationItem> = when (kind) {
        0 -> (value as List<AnnotationItem>).toMutableList().iterator()
        // Kind 0 iterates a copy of the list; kind 1 builds a new list of every member's
        // annotations in set order, keeping duplicates; other kinds yield nothing although isEmpty
        // reports false.
        1 -> (value as List<AnnotationSet>).asSequence().flatMap { it.asSequence() }.toMutableList().iterator()
        else -> mutableListOf<AnnotationItem>().iterator()
    }

    override fun findAnnotation(fqName: FqName): AnnotationItem? = when (kind) {
        0 -> Annotations.DefaultImpls.findAnnotation(this, fqName)
        // The first member set that has the name wins, so for sets [A, B] that both carry it, A's
        // annotation is returned.
        1 -> (value as List<AnnotationSet>).asSequence()
            .mapNotNull { it.findAnnotation(fqName) }
            .firstOrNull()
        else -> if (fqName == value) TypeEnhancementAnnotations.Default else null
    }

    override fun hasAnnotation(fqName: FqName): Boolean = when (kind) {
        // Kinds 0 and 2 use the interface's default implementation, while kind 1 asks each member
        // set.
        0 -> Annotations.DefaultImpls.hasAnnotation(this, fqName)
        1 -> (value as List<AnnotationSet>).any { it.hasAnnotation(fqName) }
        else -> Annotations.DefaultImpls.hasAnnotation(this, fqName)
    }

    override fun toString(): String = when (kind) {
        0 -> value.toString()
        else -> super.toString()
    }
}
