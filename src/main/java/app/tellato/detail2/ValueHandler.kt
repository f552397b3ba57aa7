/*
 * Passes one value to a TellaToDetailController action chosen by kind. Kinds 0 and 1 open the
 * series panel with an Int, and kind 2 sets the coordinator's enabled flag.
 */
package app.tellato.detail2

import app.tellato.TellaToFeedController

class ValueHandler(
    private val owner: TellaToDetailController,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> owner.showSeriesPanel(value as Int, selectEpisodeList = false)
            1 -> owner.showSeriesPanel(value as Int, selectEpisodeList = true)
            2 -> owner.playbackCoordinator.applySettings(owner.playbackCoordinator.settings.copy(enabled = value as Boolean))
            else -> if (value as Boolean) (owner.holderProvider() as TellaToFeedController?)?.prerenderer?.cancel()
        }
    }
}
