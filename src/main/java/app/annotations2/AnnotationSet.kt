package app.annotations2

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

/** The annotation sets these copies build are kotlin-reflect's own annotation sets. */
typealias AnnotationSet = Annotations

/** One annotation of a set: kotlin-reflect's annotation descriptor. */
typealias AnnotationItem = AnnotationDescriptor
