package detailui

import android.app.Activity
import app.player.PlayerController
import videodetail.DialogHolder

/**
 * Opens the source choice for the detail player and brings the player controls back when it
 * closes. [anchorOffsetProvider] gives the space under the player for the portrait popup, or null
 * when there is none.
 */
class SourceSelectorController(
    val activity: Activity,
    val playerController: PlayerController,
    val panelHost: DialogHolder,
    val onSourceSelected: (Int) -> Unit,
    val anchorOffsetProvider: () -> Int?,
) {
    fun anchorOffset(): Int? = anchorOffsetProvider()

    fun onSheetDismissed() {
        panelHost.dialog = null
        playerController.controller.player.setControlsVisible(true)
    }

    fun onPopupDismissed() {
        playerController.controller.player.setControlsVisible(true)
    }
}
