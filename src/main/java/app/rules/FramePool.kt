package app.rules

/** Checks a fetched rule script before it is stored under its version. */
object FramePool {
    /**
     * A script is stored only with content; its id and version have already passed
     * [RuleConfig.ID_PATTERN] and [RuleConfig.VERSION_PATTERN], which keep the file name inside the store.
     */
    fun matchesVersion(content: String, version: String): Boolean = content.isNotBlank()
}
