/*
 * Ties one Java class id to its Kotlin read-only and mutable class ids.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class PlatformMutabilityMapping(
    val javaClass: ClassId,
    val kotlinReadOnly: ClassId,
    val kotlinMutable: ClassId
)
