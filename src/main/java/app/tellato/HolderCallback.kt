/*
 * Wraps a feed holder and a numeric kind as a no-argument callback. Each call dispatches on the
 * kind: it either reads a value from the holder or routes a tap through the holder's listener to
 * the fragment. The play/pause kind also reads and writes the fragment's feed controller state
 * (restorePending and resumeState), so that taps agree with the controller's own resume logic.
 */
package app.tellato

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Each instance answers one kind code for its holder. Action kinds return Unit; query kinds return
 * the value. Kinds 0 to 4 and 11, whose fragment and holder members the rebuilt classes don't have,
 * stand in HolderCallbackScreens.
 */
class HolderCallback(private val holderAt: TellaToFeedViewHolder, private val kind: Int) : () -> Any? {
    /**
     * Any kind without its own branch returns the holder's firstFrameShown flag.
     */
    override fun invoke(): Any? {
        return when (kind) {
            12 -> holderAt.currentItem
            10 -> holderAt.bindingAdapterPosition
            8 -> {
                // 切换播放/暂停；加载失败时重新起播
                val fragment = (holderAt.listener as FragmentItemCallback).fragment
                val feedController = fragment.feedController
                // Taps act only on the controller's current page; with no controller, or on any
                // other page, nothing happens.
                if (feedController != null && holderAt.bindingAdapterPosition == feedController.currentPosition) {
                    // A restore still pending for a paused, unattached, non-failed holder is
                    // finished instead of toggled: with restorePending now false,
                    // applyPlaybackState seeks to the saved positionMs.
                    if (feedController.restorePending && feedController.resumeState.paused && !holderAt.isAttachedState() && holderAt.playState != LoadState.FAILED) {
                        feedController.restorePending = false
                        feedController.applyPlaybackState(holderAt)
                    } else {
                        val wasFailed = holderAt.playState == LoadState.FAILED
                        val playing: Boolean
                        if (wasFailed) {
                            // A failed load is retried with play() after visitedSources is
                            // emptied; this path leaves playRequested and the pause icon
                            // untouched.
                            holderAt.visitedSources.clear()
                            holderAt.play()
                            playing = true
                        } else {
                            val ctrl = holderAt.playerController
                            // Buffering counts as running, so a tap while buffering pauses.
                            if (ctrl.isPlayingOrBuffering()) {
                                ctrl.pause()
                                playing = false
                            } else {
                                ctrl.startOrResume()
                                playing = true
                            }
                            holderAt.playRequested = playing
                            val pauseIndicator = holderAt.binding.pauseIndicator
                            if (playing) {
                                // Resuming hides the icon; pausing replays the fade-in only if the
                                // icon isn't already fully visible and opaque.
                                pauseIndicator.hide()
                            } else if (pauseIndicator.visibility != View.VISIBLE || pauseIndicator.alpha != 1.0f) {
                                // 暂停图标由大到小淡入
                                pauseIndicator.animate().cancel()
                                // Stopping any running animation and pending hide first keeps them
                                // from overriding the values set next.
                                pauseIndicator.cancelPendingHide()
                                pauseIndicator.visibility = View.VISIBLE
                                pauseIndicator.alpha = 0.0f
                                pauseIndicator.scaleX = 1.5f
                                pauseIndicator.scaleY = 1.5f
                                pauseIndicator.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(150L)
                                    .withEndAction(null).start()
                            }
                        }
                        // Storing !playing makes a manual pause stick: onSnapSettled returns early
                        // on the same page, and applyPlaybackState picks RestartMode.FIRST, which
                        // starts nothing.
                        feedController.restorePending = !playing
                    }
                }
                return Unit
            }
            7 -> {
                // Kinds 7 and 6 behave identically. Like kinds 5 and 9, they skip holders that are
                // no longer bound, whose position is NO_POSITION.
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    (holderAt.listener as FragmentItemCallback).playItemAt(adapterPos)
                }
                return Unit
            }
            6 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    (holderAt.listener as FragmentItemCallback).playItemAt(adapterPos)
                }
                return Unit
            }
            5 -> {
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    (holderAt.listener as FragmentItemCallback).fragment.viewModel.onFollowClicked(adapterPos)
                }
                return Unit
            }
            9 -> {
                // 双击点赞
                val adapterPos = holderAt.bindingAdapterPosition
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val fragment = (holderAt.listener as FragmentItemCallback).fragment
                    fragment.viewModel.onDoubleTapLike(adapterPos)
                }
                return Unit
            }
            else -> holderAt.firstFrameShown
        }
    }
}
