/*
 * Gates rule-search behaviour on the rule-mode state from RuleSyncManager. Ids that are negative
 * in their low 32 bits are treated as rule-search ids. When rule mode is on, reportItem records a
 * title, poster and source for non-plus items in TitleContextCache.
 */
package app.rulemode

import app.log.RuleRegistry
import app.rules.RuleSyncManager
import app.search2.ContextItem
import app.search2.IdContext
import app.search2.RuleSource
import app.search2.TitleContextCache
import javax.inject.Inject

class RuleModeGate @Inject constructor(
    private val ruleMode: RuleSyncManager,
    val contexts: TitleContextCache,
    internal val registry: RuleRegistry,
) {
    /**
     * The state is read again on every access, so a mode change applies at once, and a null state
     * counts as off.
     */
    private val ruleModeEnabled: Boolean
        get() = ruleMode.currentState()?.isRuleMode() == true

    fun isRuleModeEnabled(): Boolean = ruleModeEnabled

    /**
     * Only the low 32 bits count. For example, 4294967295L becomes -1, which is negative, while
     * 4294967296L becomes 0, which is not.
     */
    private val Long.isNegative: Boolean
        get() = toInt() < 0

    /** 负数 id 且规则模式关闭。 */
    fun isSuppressed(id: Long): Boolean = id.isNegative && !ruleModeEnabled

    /** 规则模式开启且 cache 中有该 id 的上下文。 */
    fun hasContext(id: Long): Boolean =
        ruleModeEnabled && contexts.getById(id.toInt()) != null

    /** 把 title/poster + 来源补进 cache（规则模式开且非 isPlus 时）。 */
    fun reportItem(id: Long, title: String, poster: String, isPlus: Boolean) {
        if (!ruleModeEnabled || isPlus) return
        val source: ContextItem = if (id.isNegative) {
            // A negative id that is missing from the registry is skipped, and nothing is cached.
            val hit = registry.getItem(id.toInt()) ?: return
            RuleSource(ruleId = hit.ruleId, url = hit.item.href)
        } else {
            IdContext(id = id.toInt())
        }
        // The cache is keyed by the truncated Int id, the same key that hasContext looks up.
        contexts.put(id.toInt(), title, poster, source)
    }

    /** 是否负数 id 且规则模式开。 */
    fun isNegativeWithMode(id: Long): Boolean = ruleModeEnabled && id.isNegative

    companion object {
        /** Rule-search ids are negative in their low 32 bits, whatever the rule mode. */
        fun isNegativeId(id: Long): Boolean = id.toInt() < 0
    }
}
