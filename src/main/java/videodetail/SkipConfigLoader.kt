/*
 * Shows the skip-intro dialog on the controller's overlay. The dialog is seeded with the config
 * loaded from the controller returned by onPlayerRequest(), and a DanmakuSource wrapping that same
 * controller is passed in.
 */
package videodetail

import app.util.DanmakuSource
import kotlinx.coroutines.CoroutineScope
import app.player.skip.SkipIntroDialog

class SkipConfigLoader(
    private val controller: PlayerControls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val skipController = controller.onPlayerRequest()
        val host = DanmakuSource(skipController, 9)
        val activity = controller.activity
        val sheetHost = controller.overlay
        val initialConfig = skipController.loadConfig()
        sheetHost.showDialog(SkipIntroDialog(activity, initialConfig, host))
    }
}
