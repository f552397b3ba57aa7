package media.hls

import app.player3.ProbeLog
import app.profile.ui.RequestSpec

/**
 * Starts a load that may race: kind 1 loads an [HlsSegmentSession]'s playlist (from the already
 * fetched result when there is one) and reports to the completion; kind 2 runs when a control
 * request had no response after its race delay and starts the racing leg on a fresh pool.
 */
class RaceAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val session = first as HlsSegmentSession
                val fetched = third as FetchResult?
                @Suppress("UNCHECKED_CAST")
                val completion = fourth as (Any) -> Unit
                if (fetched == null) {
                    session.loadPlaylist(second as Double?, completion)
                } else {
                    // A playlist fetched by the format probe is parsed without loading it again.
                    session.callback = completion
                    session.onPlaylistResult(ResponseResult(fetched), true, session.loadGeneration, completion)
                }
            }
            else -> {
                val fetcher = first as SegmentFetcher
                val state = second as RequestState
                val request = third as RequestSpec
                val controller = fourth as CallController
                if (controller.isCancelled() || state.settled) return
                val transport = fetcher.controlPool
                val pool = synchronized(transport.lock) {
                    if (transport.stopped) null else transport.createConnection("竞速").also { transport.candidates.add(QueueEntry(it)) }
                } ?: return
                ProbeLog.debug("req_race", "host" to state.url.host, "pool" to pool.label)
                val attempt = fetcher.openControlCall(RaceRole.RACER, state, request, pool, controller)
                val call = attempt?.connection
                if (attempt == null || call == null) {
                    transport.releaseConnection(pool)
                    return
                }
                state.raceAttempt = attempt
                synchronized(controller.lock) { controller.secondaryCall = call }
                attempt.request?.watch(call)
            }
        }
    }
}
