/*
 * Starts the danmaku view for the current generation. If the player is playing, it starts the
 * clock and activates the queue at the player position. The enabled setting decides visibility,
 * and a paused player pauses the danmaku. Danmaku held back during startup are then drawn and
 * added to the queue.
 */
package app.danmaku

import app.player.PlayerState

internal class DanmakuStartTask(private val version: Int, private val player: DanmakuController) {
    suspend fun run() {
        if (version != player.generation) {
            return
        }
        val state = player.player.playbackState
        player.playing = state == PlayerState.Playing
        if (player.playing) {
            player.clock.start()
            val stateObj = player.queue
            val pos = player.player.positionMs
            stateObj.active = true
            stateObj.position = pos
        }
        player.view.start()
        player.applyOpacity()
        if (player.settings.enabled) {
            player.view.show()
            if (player.playing) {
                player.resumeDanmaku()
            }
        } else {
            player.view.hide()
        }
        if (!player.playing) {
            player.pause()
        }
        if (player.pendingDanmakus.isNotEmpty()) {
            val pending = java.util.ArrayList(player.pendingDanmakus)
            player.pendingDanmakus.clear()
            // The list is already cleared, so without a context the copied items are dropped.
            val context = player.danmakuContext ?: return
            pending.forEach {
                player.addStyledDanmaku(context, it)
                player.queue.add(it)
            }
        }
    }
}
