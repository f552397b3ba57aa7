/*
 * Per-request state for a raced fetch: the original and race connection attempts, the winning leg,
 * and the buffered body and head.
 */
package media.hls

import com.att.player.ATTStage
import okhttp3.HttpUrl

internal class RequestState(
    val url: HttpUrl,
    val range: ByteRange?,
    val attempt: Int,
    val stage: ATTStage
) {
    var originalAttempt: ConnectionAttempt? = null
    var raceAttempt: ConnectionAttempt? = null
    var winningLeg: RaceRole? = null
    val buffer = ChunkBuffer()
    var responseHead: ResponseHead? = null
    var contentLength: Long? = null
    var settled: Boolean = false
    /**
     * Maps RaceRole.ORIGINAL to originalAttempt and any other role to raceAttempt.
     */
    fun legFor(leg: RaceRole): ConnectionAttempt? = if (leg == RaceRole.ORIGINAL) originalAttempt else raceAttempt
}
