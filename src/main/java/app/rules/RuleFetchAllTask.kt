/*
 * Refreshes the script of each enabled non-site rule with a version, all at once; it returns when
 * all finish, and one failure cancels the others and is rethrown.
 */
package app.rules

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RuleFetchAllTask(
    private val config: RuleModeConfig,
    private val fetcher: RuleSyncManager,
) {
    suspend fun run() =
        coroutineScope {
            config.nonSiteRules()
                .filter { it.enabled && it.version.isNotEmpty() }
                .map { rule -> async { fetcher.refreshRuleScript(rule) } }
                .awaitAll()
        }
}
