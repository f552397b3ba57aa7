/*
 * Injected holder of the analytics tracker plus a default-dispatcher scope whose SupervisorJob
 * stops one failed child from cancelling the others.
 */
package app.rules

import analytics.UmengTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class RuleModeTracker @Inject constructor(val tracker: UmengTracker) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
