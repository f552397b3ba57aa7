/*
 * Runs one deferred player step chosen by kind. Kind 0 handles a prerender timeout for a feed
 * holder. It acts only if that holder has not become current and its player still has a state
 * listener. It then counts the failure for the video id, logs it, clears the pending prerender
 * flag, unbinds and releases the player, and schedules a refresh. Kind 1 passes the Handler, the
 * media player and the long value to BwExo2PlayerManager.applyPosition.
 */
package app.tellato

import android.os.Handler
import app.tellato.detail2.PanelBridge
import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

class DeferredPlayerTask(val kind: Int, val manager: Any?, val holder: Any?, val videoId: Long) : Runnable {
   override fun run() {
      when (kind) {
         0 -> {
            val prerenderManager = manager as PrerenderManager
            val feedHolder = holder as TellaToFeedViewHolder
            val player = feedHolder.player
            // Runs whether or not the timeout is handled below.
            prerenderManager.pendingRunnables.remove(player)
            if (feedHolder !== prerenderManager.currentHolder && prerenderManager.stateListeners.containsKey(player)) {
               val cache = prerenderManager.cache
               // The first index in the cache's value set whose item holds this same player, or -1
               // if none matches.
               val position = (cache.p1 as PanelBridge).valueSet().firstOrNull { index ->
                  prerenderManager.itemProvider.invoke(index)?.player === player
               } ?: -1
               val failCounts = prerenderManager.failCounts
               val counts = failCounts
               // drop the oldest entry once the table holds 32 ids
               if (counts.size >= 32 && !counts.containsKey(videoId)) {
                  counts.remove(counts.keys.first())
               }
               counts[videoId] = (counts[videoId] ?: 0) + 1
               // Read after the increment: the first timeout gives count 1 and retry=true, the
               // second gives 2 and retry=false.
               val retry = (failCounts[videoId] ?: 0) < 2
               prerenderManager.logger.log("prerender timeout pos=$position id=$videoId retry=$retry")
               // The prerender state is cleared before the player is unbound and released.
               feedHolder.playerController.stateMachine.prerenderPending = false
               prerenderManager.unbindPlayer(player)
               cache.releasePlayer(player)
               prerenderManager.scheduleRefresh()
            }
         }
         1 -> BwExo2PlayerManager.applyPosition(manager as Handler, holder as IjkExo2MediaPlayer, videoId)
         // Kind 2, media3's renderer-event lambda that R8 merged in, stands in
         // DeferredPlayerTaskLibrary.kt.
         else -> throw NoWhenBranchMatchedException()
      }
   }
}
