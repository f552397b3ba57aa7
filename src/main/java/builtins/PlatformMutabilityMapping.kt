package builtins

/**
 * Groups one Java class id with its Kotlin read-only and mutable counterparts.
 */
data class PlatformMutabilityMapping(
    val javaClass: Ma.b,
    val kotlinReadOnly: Ma.b,
    val kotlinMutable: Ma.b
)
