package app.playback.settings

import app.kernel.control.SaveKernelStateJob
import player.PipSettings
import app.playback3.PlaybackPreferences
import app.player.kernel.KernelRouter
import kotlinx.coroutines.flow.first

// Loads the stored kernel, playback preferences and PiP settings into the presenter, then refreshes it.
internal suspend fun syncPlaybackSettings(settingsPresenter: PlaybackSettingsPresenter) {
    // Each store is read once with first(), so later changes are not picked up here.
    val snapshot = settingsPresenter.kernelStore.dataStore().first()
    var kernel = snapshot.range
    kernel = KernelRouter.resolveOrDefault(kernel)
    settingsPresenter.currentKernel = kernel
    // Store the resolved kernel when it differs from the saved one
    if (kernel != snapshot.range) {
        settingsPresenter.committer.submit(
            SaveKernelStateJob(settingsPresenter.committer, kernel)
        )
    }
    val preferences = settingsPresenter.preferenceStore.preferences.first()
    settingsPresenter.preferences = preferences
    val pipFlow = settingsPresenter.pipStore.settings
    val pip = pipFlow.first() as PipSettings
    settingsPresenter.pip = pip
    // refresh runs only after kernel, preferences and pip are all assigned, so it sees no partial
    // state.
    settingsPresenter.refresh()
}
