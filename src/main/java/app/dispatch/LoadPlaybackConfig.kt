/*
 * Coroutine task that reads the pip store's settings and the auto skip preference, then builds a
 * PlaybackSettingsState from them, the player's loop mode and the described sleep option. It shows
 * a PlaybackSettingsDialog through the presenter's playback commands.
 */
package app.dispatch

import app.kernel.control.PlaybackSettingsDialog
import app.kernel.control.PlaybackSettingsState
import app.navigation3.describe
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
        val pipSettings = presenter.pipStore.settings.first()
        val autoPlayNext = presenter.preferenceStore.preferences.first().autoSkipIntroOutro

        // the callback gets the dialog through this reference once it is built
        val dialogRef = Ref.ObjectRef<PlaybackSettingsDialog>()
        val callback = PlaybackSettingsTarget.Offline(dialogRef, presenter)
        val settingsController = presenter.overlayController
        val state = PlaybackSettingsState(
            presenter.playerController.controller.player.loopMode,
            autoPlayNext,
            describe(presenter.activity, settingsController.selectedOption),
            pipSettings
        )
        val dialog = PlaybackSettingsDialog(presenter.activity, callback, state)
        // Set before showDialog, so the callback's reference already holds the dialog once it is
        // shown.
        dialogRef.element = dialog
        presenter.playbackCommands.showDialog(dialog)
    }
}
