/*
 * Runs one of several player view actions against the owning TellaToPlayerController, chosen by
 * id. Id 0 reads its active value, 1 hides the poster and 2 shows buffering. Any other id may grab
 * a cover frame, then posts a follow-up ViewStateRunnable.
 */
package app.player4

import app.tellato.HolderCallback
import app.tellato.TellaToFeedViewHolder
import com.shuyu.gsyvideoplayer.render.GSYRenderView

class ViewStateAction(
    private val owner: TellaToPlayerController,
    private val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> return owner.active
            1 -> {
                val castLog = owner.castLog
                if (castLog != null) {
                    // Assumes the holder is a TellaToFeedViewHolder. Any other type throws
                    // ClassCastException.
                    val tellaToFeedViewHolder = castLog.holder as TellaToFeedViewHolder
                    // 8 is View.GONE, which removes the poster from layout.
                    tellaToFeedViewHolder.binding.poster.setVisibility(8)
                }
                return Unit
            }
            2 -> {
                val castLog = owner.castLog
                if (castLog != null) {
                    val tellaToFeedViewHolder = castLog.holder as TellaToFeedViewHolder
                    tellaToFeedViewHolder.statsReporter.tracker.setBuffering(true)
                    if (!tellaToFeedViewHolder.firstFrameShown) {
                        // 0 is View.VISIBLE; the loading view is shown only while no first frame
                        // has been displayed.
                        tellaToFeedViewHolder.binding.tellaToLoading.setVisibility(0)
                    }
                }
                return Unit
            }
            else -> {
                val player = owner.player
                // Holds true only when playbackState is Error.
                val isPlaying = player.playbackState == app.player.PlayerState.Error
                // Grab a cover frame only when the player is not in that state.
                if (!isPlaying) {
                    val holderCallback: HolderCallback? = owner.holderCallback
                    // The cover is taken only when the callback returns true; without a render
                    // proxy the owner's cover is reset to null.
                    if (holderCallback != null && holderCallback.invoke() as Boolean) {
                        val renderProxy: GSYRenderView? = player.getRenderProxy()
                        owner.cover = if (renderProxy != null) renderProxy.initCover() else null
                    }
                }
                // Posted to the player's message queue, so it runs after this call returns and
                // carries the flag computed above.
                player.post(ViewStateRunnable(6, owner, isPlaying))
                return true
            }
        }
    }
}
