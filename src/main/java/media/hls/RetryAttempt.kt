/*
 * Retry callback: runs the same request again with the attempt count raised by one and uses the
 * received value as the Lease, which may be null.
 */
package media.hls

import com.att.player.ATTStage
import okhttp3.HttpUrl

class RetryAttempt(
    val owner: SegmentFetcher,
    val url: HttpUrl,
    val request: ByteRange?,
    val attempt: Int,
    val traffic: TrafficKind,
    val stage: ATTStage,
    val task: CallController) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        owner.executeRequest(url, request, attempt + 1, traffic, stage, p1 as Lease?, task)
    }
}
