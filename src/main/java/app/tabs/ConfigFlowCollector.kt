/*
 * Feeds every value of the owner's primaryUserFlow into a SwitchingCollector with action 1,
 * suspending for as long as the flow runs.
 */
package app.tabs

import app.download.select.SwitchingCollector

/**
 * configFlow 持续收集器。
 */
class ConfigFlowCollector(private val owner: InviteTabHandler) {
    suspend fun collect() {
        owner.session.primaryUserFlow.collect(SwitchingCollector(owner, 1))
    }
}
