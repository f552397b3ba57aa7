/*
 * Receives the outcome of one playlist load, logs it with its elapsed time and hands it to the
 * session. A result whose generation no longer matches owner.loadGeneration belongs to a
 * superseded load, so it is reported to completion as cancelled instead of being processed.
 */
package media.hls

import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import app.player3.ProbeLog

class PlaylistResultHandler(
    private val expectedGeneration: Int,
    private val owner: HlsSegmentSession,
    private val completion: Function1<Any, Unit>,
    private val startTime: Long,
    private val hop: String,
    private val retryOnFailure: Boolean,
) : Function1<PlayerEvent, Unit> {
    override fun invoke(event: PlayerEvent) {
        if (expectedGeneration != owner.loadGeneration) {
            completion(PlayerErrorResult(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.PLAYLIST)))
            return
        }
        val elapsed = owner.clock() - startTime
        if (event is ResponseResult) {
            ProbeLog.log(4, "playlist_loaded", Pair("hop", hop), Pair("bytes", event.response.body.size), Pair("ms", elapsed))
        } else if (event is ErrorEvent) {
            ProbeLog.log(5, "playlist_failed", Pair("hop", hop), Pair("ms", elapsed), Pair("reason", event.error.reason))
        } else {
            throw NoWhenBranchMatchedException()
        }
        // The finished call is cleared before onPlaylistResult runs.
        owner.playlistCall = null
        owner.onPlaylistResult(event, retryOnFailure, expectedGeneration, completion)
    }
}
