package app.rules

import app.network.CallbackDispatcher

data class RuleModeConfig(
    @JvmField val mode: RuleMode,
    @JvmField val siteSourceName: String,
    @JvmField val rules: List<RuleEntry>,
    @JvmField val defaultSource: String,
    @JvmField val selfScore: Boolean,
) {
    /**
     * Appends "site" only when no site rule exists; an explicit site rule is listed only if
     * enabled.
     */
    val enabledRuleIds: List<String>
        get() = rules.filter { it.enabled }
            .map { it.id }
            .let { ids -> if (siteRule != null) ids else ids + listOf("site") }

    val ruleNameMap: LinkedHashMap<String, String>
        get() = nonSiteRules.let { rules ->
            if (rules.size <= 1) rules else rules.reversed()
        }.associateTo(LinkedHashMap()) { it.id to it.name }

    val nonSiteRules: List<RuleEntry>
        get() = rules.filter { it.id != "site" }

    val siteRule: RuleEntry?
        get() = rules.find { it.id == "site" }

    val isRuleMode: Boolean
        get() = mode == RuleMode.RULE

    companion object {
        @JvmField
        val DEFAULT = RuleModeConfig(mode = RuleMode.SITE, siteSourceName = "本站", rules = emptyList(), defaultSource = "", selfScore = false)

        fun isSourceEnabled(local: RuleModeConfig, items: ArrayList<String>, filter: CallbackDispatcher, s: String): Boolean =
            if (s == "site") {
                // With no site rule, the site source counts as enabled.
                local.siteRule?.enabled ?: true
            } else {
                s in items && filter.invoke(s)
            }
    }
}
