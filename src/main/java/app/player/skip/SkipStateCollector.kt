/*
 * Collects the playback preference store's preferences flow into a SkipFlowCollector of kind 1 for
 * this controller.
 */
package app.player.skip

import kotlinx.coroutines.CoroutineScope

class SkipStateCollector(private val controller: SkipIntroOutroController) {

    suspend fun collect(scope: CoroutineScope) {
        controller.configStore.preferences.collect(
            SkipFlowCollector(controller, 1),
        )
    }
}
