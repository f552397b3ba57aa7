/*
 * Exposes an injected RuleSyncManager as its only member and adds no behaviour.
 */
package app.rulemode

import app.rules.RuleSyncManager
import javax.inject.Inject

class RuleModeStore @Inject constructor(
    val repository: RuleSyncManager,
)
