/*
 * Deferred callback that reports the stored error to the session; every kind reports it the same
 * way.
 */
package app.player3

import com.att.player.ATTPlayerError

class PlayerErrorTask(
    private val player: PlaybackSession,
    private val error: ATTPlayerError,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> player.reportError(error)
            else -> player.reportError(error)
        }
    }
}
