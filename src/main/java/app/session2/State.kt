package app.session2

/**
 * Adoption state of the service domain file.
 */
data class State(
    val adoptedFileText: String?,
    val adoptedSeq: Long,
    val lastGoodOrigin: String?,
    val forceFirstNextColdStart: Boolean,
)
