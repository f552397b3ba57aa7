/*
 * Forwards a settings toggle to the activity's presenter, casting its arguments by mode: 0 takes a
 * KernelItem split into kernel and status, 1 a BasicPreference, and any other a PipKeyItem. The
 * second argument must be a Boolean, and the result is always Unit.
 */
package app.playback.settings

import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity

internal class ToggleHandler(
    private val activity: PlaybackSettingsActivity,
    private val mode: Int
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any = when (mode) {
        0 -> {
            activity.presenter.onKernelToggled(
                (p1 as KernelItem).kernel,
                (p1 as KernelItem).status,
                p2 as Boolean
            )
            Unit
        }
        1 -> {
            activity.presenter.onBasicToggle(
                p1 as BasicPreference,
                p2 as Boolean
            )
            Unit
        }
        else -> {
            activity.presenter.onPipToggle(
                p1 as PipKeyItem,
                p2 as Boolean
            )
            Unit
        }
    }
}
