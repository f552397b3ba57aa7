/*
 * Routes player events by kind. Kind 0 carries a PlayerState: it records whether playback is
 * running and launches a sync with the current position. Any other kind carries a Long time and
 * launches a resync with it.
 */
package app.danmaku

import app.player.PlayerState
import kotlinx.coroutines.launch

internal class PlaybackCallback(private val kind: Int, private val player: DanmakuController) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val newState = argument as PlayerState
                val isPlaying = newState == PlayerState.Playing
                player.playing = isPlaying
                val position = player.player.positionMs
                player.scope.launch { DanmakuSyncCoroutine(isPlaying, player, position).run() }
            }
            else -> {
                val time = argument as Long
                player.scope.launch { DanmakuResyncCoroutine(player, time).run() }
            }
        }
    }
}
