/*
 * Holds the panel's settings snapshot, which the dialog replaces through copy() on each change.
 */
package app.kernel.control

import player.PipSettings
import app.preferences.LoopMode

data class PlaybackSettingsState(
    val loopMode: LoopMode,
    val skipIntroOutroEnabled: Boolean,
    val sleepTimerText: String,
    val pipSettings: PipSettings,
)
