/*
 * Zero-argument callback on a PlaybackSettingsActivity: mode 0 refreshes the presenter and returns
 * Unit, and any other mode builds a DialogHolder for it.
 */
package app.playback.settings

import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity

internal class ActivityCallback(
    private val activity: PlaybackSettingsActivity,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any = when (mode) {
        0 -> {
            activity.presenter.refresh()
            Unit
        }
        else -> {
            DialogHolder(activity)
        }
    }
}
