/*
 * Receives a request's hop list and records, once per metrics round, the cleaned final URL and,
 * for media traffic, the formatted redirect chain.
 */
package app.player3

import media.hls.HopFormatter
import media.hls.RequestHop
import media.hls.TrafficKind

/** 请求跳转回调：首次记录最终 URL（去掉查询、片段与凭据）到 [ProbeMetrics.host]，媒体请求的跳转链到 [ProbeMetrics.hopChain]。 */
class HopTrafficListener(val owner: ProbeMetrics, val captureHost: Boolean, val trafficType: TrafficKind, val generation: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val hops = value as List<RequestHop>
        // Locks the same monitor as ProbeMetrics' synchronized methods. A generation mismatch
        // drops callbacks from a round already replaced by reset, and a last hop with no status is
        // ignored.
        synchronized(owner) {
            val last = hops.lastOrNull()
            if (last != null && last.status != null && generation == owner.generation) {
                if (owner.host == null && captureHost) {
                    owner.host = last.url?.newBuilder()?.query(null)?.fragment(null)
                        ?.username("")?.password("")?.build()?.toString()
                }
                if (owner.hopChain == null && trafficType == TrafficKind.MEDIA) {
                    owner.hopChain = hops.joinToString(" → ", transform = HopFormatter(0))
                }
            }
        }
    }
}
