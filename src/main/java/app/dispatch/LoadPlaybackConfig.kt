package app.dispatch

import app.player.loop.LoopModeDialog
import app.player.loop.LoopModeDialogState
import app.util.SettingsMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Loads the stored settings and shows the loop mode dialog.
 */
class LoadPlaybackConfig(
    private val presenter: OfflinePlayerPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each store gives one snapshot, so later changes do not update the open dialog.
        val pipSettings = presenter.pipStore.settings.first()
        val autoPlayNext = presenter.preferenceStore.observe().first().autoPlayNext

        // the callback gets the dialog through this reference once it is built
        val dialogRef = Ref.ObjectRef<LoopModeDialog>()
        // The callback holds dialogRef, which is still empty at this point.
        val callback = LoopDialogCallback(presenter, dialogRef, 0)
        val settingsController = presenter.settingsController
        val state = LoopModeDialogState(
            presenter.playerController.controller.player.loopMode,
            autoPlayNext,
            SettingsMapper.toOptions(settingsController.activity, settingsController.state),
            pipSettings
        )
        val dialog = LoopModeDialog(presenter.activity, callback, state)
        // Filled before enqueue, so the callback can reach the dialog by the time it is shown.
        dialogRef.element = dialog
        presenter.playbackCommands.showDialog(dialog)
    }
}
