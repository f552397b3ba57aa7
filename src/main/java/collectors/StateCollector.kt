package collectors

import kotlinx.coroutines.flow.FlowCollector
import videodetail.PlayerControls

/**
 * Applies a playback preference to the detail player ([kind] 9: the long-press gesture switch,
 * the only one built).
 */
class StateCollector(private val controls: PlayerControls, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        controls.host.controller.player.setLongPressSpeedEnabled(value as Boolean)
    }
}
