/*
 * Turns a chosen connection lease into a call for the media request, logging either the race pick
 * or, on a retry, the switch from the previous pool. The lease is used as an HttpCallFactory. A
 * null call gives null; otherwise the call and the lease are returned as a pair.
 */
package media.hls

import app.player3.ProbeLog
import app.profile.ui.RequestSpec

class PoolSelectionHandler(
    private val raceMode: Boolean,
    private val request: CallState,
    private val fromPool: Lease?,
    private val poolTarget: RequestSpec,
    private val options: FailureNotifier,
) : Function1<Lease, Any?> {
    override fun invoke(pool: Lease): Any? {
        if (raceMode) {
            ProbeLog.debug("media_race_pool", Pair("host", request.url.host), Pair("pool", (pool as HttpCallFactory).label))
        } else {
            val switchFrom = fromPool
            if (switchFrom != null) {
                ProbeLog.debug("retry_new_pool", Pair("kind", "media"), Pair("from", (switchFrom as HttpCallFactory).label), Pair("to", (pool as HttpCallFactory).label))
            }
        }
        val call = (pool as HttpCallFactory).newCall(poolTarget, options)
        return if (call != null) {
            Pair(call, pool)
        } else {
            null
        }
    }
}
