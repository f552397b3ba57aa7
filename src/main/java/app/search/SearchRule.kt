package app.search

/**
 * A search source backed by one external rule; its key is the rule id, and [sourceName] is the
 * title shown for it.
 */
data class SearchRule(
    val ruleId: String,
    val sourceName: String,
) : SiteKeyed {
    override val key: String get() = ruleId
}
