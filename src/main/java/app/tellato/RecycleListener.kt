/*
 * Reacts to recycled RecyclerView rows, either releasing prerendered players for the feed list or
 * stopping a banner preview, chosen by kind.
 */
package app.tellato

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.preview.BannerPreviewController
import app.banner.preview.VideoPlayerView

class RecycleListener(val owner: Any, val kind: Int) :
    androidx.recyclerview.widget.RecyclerView.RecyclerListener {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                // A player with a registered state listener goes through onPlayerLost; otherwise
                // it is unbound and released to the cache. Other holder types are ignored.
                val manager = owner as PrerenderManager
                (holder as? TellaToFeedViewHolder)?.let { viewHolder ->
                    if (viewHolder.player in manager.stateListeners) {
                        manager.onPlayerLost(viewHolder.player, "recycle")
                    } else {
                        manager.unbindPlayer(viewHolder.player)
                        val player = viewHolder.player
                        manager.cache.releasePlayer(player)
                    }
                }
            }

            else -> {
                val controller = owner as BannerPreviewController
                val group = holder.itemView as? ViewGroup
                if (group != null) {
                    val player = controller.player
                    // Stops playback only when the preview player is anchored to this recycled
                    // row.
                    if (player != null && (player as VideoPlayerView).anchorView === group) {
                        controller.stopPlayback()
                    }
                }
            }
        }
    }
}
