/*
 * Wraps a catalog source and rebuilds its list from rule settings: the site rule is ignored,
 * disabled rules are dropped, order follows the rules, and blank names become the id.
 */
package app.rules

import app.log.CatalogSource
import app.log.RuleCatalogEntry

/** 包装源，按规则配置过滤脚本/改名 */
class FilteredRuleSource(
    private val source: CatalogSource,
    private val rules: List<RuleEntry>,
    private val resolver: RuleConfig,
) : CatalogSource {
    override fun loadCatalog(): List<RuleCatalogEntry> {
        val items = source.loadCatalog()
        val nonSiteRules = rules.filter { it.id != "site" }
        // With no non-site rules, the wrapped list passes through unchanged.
        if (nonSiteRules.isEmpty()) return items
        val itemsById = items.associateBy { it.id }
        // A non-empty version resolves the script; otherwise the wrapped entry with that id
        // supplies it, and a rule with neither is skipped.
        return nonSiteRules
            .filter { it.enabled }
            .mapNotNull { rule ->
                val script = rule.version.takeIf { it.isNotEmpty() }
                    ?.let { resolver.resolve(rule.id, it) }
                    ?: itemsById[rule.id]?.script
                    ?: return@mapNotNull null
                RuleCatalogEntry(
                    id = rule.id,
                    name = rule.name.ifBlank { rule.id },
                    script = script,
                )
            }
    }
}
