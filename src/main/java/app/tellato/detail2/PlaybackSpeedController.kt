/*
 * Keeps one playback speed shared by all feed holders, which are read lazily through the two
 * lambdas. isValidSpeed checks a requested speed against the current source's maximum, stores it
 * and pushes it to every holder. reopenPanelWithRequestedSpeed clamps the stored speed after a
 * source change and updates the label.
 */
package app.tellato.detail2

import androidx.fragment.app.FragmentActivity
import app.network.client.showToast
import app.player.kernel.SpeedRange
import app.player2.PlaybackSpeeds
import app.tellato.TellaToFeedViewHolder
import com.pelrarix.bwandroidvideo.R

internal class PlaybackSpeedController(
    private val activity: FragmentActivity,
    private val currentHolder: () -> Any?,
    private val allHolders: () -> Any?,
) {
    /**
     * Starts at normal speed and changes only through this class.
     */
    var speed: Float = 1.0f
        private set

    fun applyPlaybackSpeed(holder: TellaToFeedViewHolder) {
        val controller = holder.playerController
        val newSpeed = speed
        // An unchanged speed returns early, leaving playbackSpeedChanged untouched.
        if (controller.playbackSpeed == newSpeed) return
        controller.playbackSpeed = newSpeed
        controller.playbackSpeedChanged = true
        // During fast forward only the controller's stored speed changes; the player itself is not
        // re-speeded.
        if (!controller.fastForward) {
            val p = controller.player
            if (p.isPlaybackOwner) {
                p.setSpeedPlaying(newSpeed, true)
            }
        }
    }

    fun isValidSpeed(newSpeed: Float): Boolean {
        // With no current holder the DEFAULT range applies.
        val holder = currentHolder.invoke() as TellaToFeedViewHolder?
        val maxSpeed = holder?.activeSourceType ?: SpeedRange.DEFAULT
        // Small tolerance for float rounding against the source's maximum speed.
        if (newSpeed > maxSpeed.maxSpeed + 0.001f) {
            showToast(activity, R.string.sdk_max_speed_not_supported)
            return false
        }
        // Stored before the loop because applyPlaybackSpeed reads speed. With a maximum of 2.0, a
        // request of 2.0005 passes; 2.01 shows the toast and leaves speed unchanged.
        speed = newSpeed
        for (h in allHolders.invoke() as Iterable<TellaToFeedViewHolder>) {
            applyPlaybackSpeed(h)
        }
        return true
    }

    /**
     * After a source change the stored speed is applied again within the new source's limit
     * (none: the DEFAULT range), and the speed label follows when it changed.
     */
    fun reopenPanelWithRequestedSpeed(
        holder: TellaToFeedViewHolder?,
        onSpeedChanged: (String) -> Unit,
        currentSpeedText: () -> String,
    ) {
        val maxSpeed = (holder?.activeSourceType ?: SpeedRange.DEFAULT).maxSpeed
        if (speed > maxSpeed) {
            speed = maxSpeed
            // Only the given holder is re-speeded here, not all holders.
            holder?.let(::applyPlaybackSpeed)
        }
        val label = PlaybackSpeeds.formatRate(speed) + "x"
        // The callback fires only when the formatted label, such as the rate plus "x", differs
        // from the current text.
        if (label != currentSpeedText()) onSpeedChanged(label)
    }
}
