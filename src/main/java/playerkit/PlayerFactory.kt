package playerkit

import app.playback3.PlaybackPreferenceStore
import app.playback4.PlaybackSpeedStore
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import javax.inject.Inject

/** Player set-up from the stored kernel, speed and playback preferences. The singleton component builds it (binding 141); nothing injects it. */
class PlayerFactory @Inject constructor(
    kernelPreferences: KernelPreferences,
    kernelRouter: KernelRouter,
    speedStore: PlaybackSpeedStore,
    preferenceStore: PlaybackPreferenceStore,
)
