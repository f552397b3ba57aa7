/*
 * After 600 ms, if the view is still paused while playback and danmaku are on, restarts the clock
 * and resumes danmaku at the player position.
 */
package app.danmaku

import kotlinx.coroutines.delay

internal class SeekResyncTask(private val player: DanmakuController) {
    suspend fun run() {
        delay(600L)
        if (player.view.isPrepared() && player.settings.enabled && player.playing && player.view.isPaused()) {
            player.clock.start()
            val position = player.player.positionMs
            player.queue.active = true
            player.queue.position = position
            player.resumeDanmaku()
        }
    }
}
