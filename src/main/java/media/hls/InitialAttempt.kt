/*
 * Deferred start of a request: when invoked, it asks the fetcher to run the request as attempt 0
 * with no pooled lease.
 */
package media.hls

import com.att.player.ATTStage
import okhttp3.HttpUrl

class InitialAttempt(
    val owner: SegmentFetcher,
    val url: HttpUrl,
    val request: ByteRange?,
    val traffic: TrafficKind,
    val stage: ATTStage,
    val task: CallController) : () -> Unit {
    override fun invoke() {
        owner.executeRequest(url, request, 0, traffic, stage, null, task)
    }
}
