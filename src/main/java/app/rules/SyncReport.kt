package app.rules

/** What a rule sync reports: the attempt count, the time spent, whether a config came and rule mode is on. */
data class SyncReport(
    val attempt: Int,
    val elapsedMs: Long,
    val success: Boolean,
    val ruleModeActive: Boolean,
)
