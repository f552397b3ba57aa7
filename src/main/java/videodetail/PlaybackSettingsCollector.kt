/*
 * Collects the subtitle controller's preferences through FlowTransform, drops consecutive equal
 * values, and hands the rest to a StateCollector. It suspends until the flow ends or its scope is
 * cancelled.
 */
package videodetail

import collectors.StateCollector
import flows.FlowTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PlaybackSettingsCollector(
    private val controller: PlayerControls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = controller.subtitleController.preferences
        FlowTransform(settings, 2).distinctUntilChanged().collect(StateCollector(controller, 9))
    }
}
