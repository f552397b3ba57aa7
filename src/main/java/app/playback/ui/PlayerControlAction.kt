/*
 * Acts as a no-argument function whose behaviour is chosen by an integer id, so one class can fill
 * many player callbacks. Each call fetches the current feed item again through the host's
 * fragmentHost and casts it to TellaToFeedViewHolder. When no item is there, each branch falls
 * back to its own default value or does nothing.
 */
package app.playback.ui

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.tellato.TellaToFeedViewHolder
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R

/**
 * 播放器宿主回调，按 [actionId] 分派到不同的动作。
 */
class PlayerControlAction(
    private val host: PlayerScreenHost,
    private val actionId: Int
) : (() -> Any?) {
    /**
     * The result type depends on the id: a Boolean for queries, a View for id 4, and Unit or
     * showToast's result for actions.
     */
    override fun invoke(): Any? {
        return when (actionId) {
            // True only if this item's player owns playback and is playing, buffering or paused;
            // false when there is no item.
            0 ->
                (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.let { vm ->
                    vm.playerController.player.isPlaybackOwner &&
                        (vm.playerController.isPlayingOrBuffering() || vm.playerController.isPaused())
                } ?: false

            1 ->
                (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.playerController?.isPlayingOrBuffering() ?: false

            // Pauses only when the item is not playing or buffering, and yields Unit in every
            // case.
            2 ->
                (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.let { vm ->
                    if (!vm.playerController.isPlayingOrBuffering()) vm.pause()
                } ?: Unit

            // With no item, the != true test gives true, so autoplay counts as not suppressed.
            3 ->
                (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.suppressAutoplay != true

            4 ->
                ((host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.let { vm ->
                    val fullscreenTarget = vm.player
                    val wrapper = fullscreenTarget.findViewById<ViewGroup>(R.id.videoPlayView)
                    // Uses the first child of videoPlayView only once it is laid out with a
                    // nonzero size; a 0x0 child falls back to the player view.
                    wrapper?.getChildAt(0)?.takeIf { it.width > 0 && it.height > 0 } ?: fullscreenTarget
                } ?: host.activity.window.decorView)

            // Ids 5 and 6 only show a short message on the host activity.
            5 ->
                showToast(host.activity, R.string.toast_short_play)

            6 ->
                showToast(host.activity, R.string.toast_playlist)

            7 -> {
                // Starts the item only while the activity is below RESUMED.
                if (!host.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.play()
                }
                Unit
            }

            // Plays when the item is playing or buffering, and pauses it otherwise.
            8 ->
                (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.let { vm ->
                    if (vm.playerController.isPlayingOrBuffering()) vm.play() else vm.pause()
                } ?: Unit

            else ->
                (host.fragmentHost.invoke() as TellaToFeedViewHolder?)?.playerController?.isPlayingOrBuffering() ?: false
        }
    }
}
