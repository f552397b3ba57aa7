/*
 * Collects the repository's data store flow into a SkipFlowCollector of kind 0 for this
 * controller.
 */
package app.player.skip

import kotlinx.coroutines.CoroutineScope

class ConfigCollector(private val controller: SkipIntroOutroController) {

    suspend fun collect(scope: CoroutineScope) {
        controller.repository.getDataStore().collect(
            SkipFlowCollector(controller, 0),
        )
    }
}
