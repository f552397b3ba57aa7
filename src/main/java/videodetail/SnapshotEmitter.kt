/*
 * Opens the playback settings dialog from a snapshot. It waits for one value each of the PiP
 * settings and the subtitle preferences, adds the player's loop mode and a description of the
 * selected sleep option, and shows the dialog on the overlay.
 */
package videodetail

import app.dispatch.PlaybackSettingsTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.kernel.control.PlaybackSettingsDialog
import app.kernel.control.PlaybackSettingsState
import app.navigation3.describe

class SnapshotEmitter(
    private val controller: PlayerControls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pipSettings = controller.playerController.settings.first()
        val playbackSettings = controller.subtitleController.preferences.first()
        val autoPlayNext = playbackSettings.autoSkipIntroOutro
        // The callback is created before the dialog and reaches it through this reference
        val dialogRef = Ref.ObjectRef<PlaybackSettingsDialog>()
        val callback = PlaybackSettingsTarget.Controls(dialogRef, controller)
        val sleepController = controller.sleepController
        val initialState = PlaybackSettingsState(
            controller.host.controller.player.getLoopMode(),
            autoPlayNext,
            describe(controller.activity, sleepController.selectedOption),
            pipSettings,
        )
        val dialog = PlaybackSettingsDialog(controller.activity, callback, initialState)
        // The ref's element is null until this line, so it is set before showing, which lets
        // callback handlers that read dialogRef find the dialog.
        dialogRef.element = dialog
        controller.overlay.showDialog(dialog)
    }
}
