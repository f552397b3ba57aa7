package app.search

/**
 * A search source backed by one external rule; its key is "rule:" and the rule id, the form the
 * result pages read a source key back in, and [sourceName] is the title shown for it.
 */
data class SearchRule(
    val ruleId: String,
    val sourceName: String,
) : SiteKeyed {
    override val key: String get() = "rule:$ruleId"
}
