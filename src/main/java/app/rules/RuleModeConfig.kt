/*
 * Rule-mode settings, with helpers that treat the rule whose id is "site" apart from the rest.
 */
package app.rules

data class RuleModeConfig(
    @JvmField val mode: RuleMode,
    @JvmField val siteSourceName: String,
    @JvmField val rules: List<RuleEntry>,
    @JvmField val defaultSource: String,
    @JvmField val selfScore: Boolean,
) {
    /**
     * Enabled ids in list order, plus "site" when no site rule exists, so [a on, b off] gives [a,
     * site].
     */
    fun enabledRuleIds(): List<String> =
        rules.filter { it.enabled }
            .map { it.id }
            .let { ids -> if (siteRule() != null) ids else ids + listOf("site") }

    /**
     * Two or more rules are reversed, so [a, b] maps b first, then a.
     */
    fun ruleNameMap(): LinkedHashMap<String, String> =
        nonSiteRules().let { rules ->
            if (rules.size <= 1) rules else rules.reversed()
        }.associateTo(LinkedHashMap()) { it.id to it.name }

    fun nonSiteRules(): List<RuleEntry> =
        rules.filter { it.id != "site" }

    fun siteRule(): RuleEntry? =
        rules.find { it.id == "site" }

    fun isRuleMode(): Boolean =
        mode == RuleMode.RULE

    /**
     * "site" is selectable unless its configured rule is disabled; any other id must be in items
     * and pass the filter.
     */
    fun isSelectable(items: List<String>, filter: (String) -> Boolean, s: String): Boolean =
        if (s == "site") {
            siteRule()?.enabled ?: true
        } else {
            s in items && filter.invoke(s)
        }

    companion object {
        @JvmField
        val DEFAULT = RuleModeConfig(mode = RuleMode.SITE, siteSourceName = "本站", rules = emptyList(), defaultSource = "", selfScore = false)
    }
}
