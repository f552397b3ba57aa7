/*
 * Receives events for one leg of a control request that may be raced by a second leg, and both
 * legs share RequestState. Kind 0 handles the response head and returns true only if this leg
 * becomes the winner. Any other kind appends the winner's body bytes to the shared buffer and cuts
 * the connection once contentLength bytes are held. FailureHandler later reads the settled flag
 * and the buffer.
 */
package media.hls

import app.player3.ProbeLog

internal class ResponseHandler(
    val owner: SegmentFetcher,
    val route: RaceRole,
    val leg: RequestState,
    val task: CallController,
    val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as ResponseHead
                // A head for a leg that is no longer in the state is refused.
                val current = leg.legFor(route) ?: return false
                current.route = response
                // The route and start time are recorded even when the head is then refused.
                current.startNanos = owner.clock()
                if (task.isCancelled() || leg.winningLeg != null) return false
                // A non-2xx status is stored as this leg's failure, and FailureHandler keeps it.
                if (response.code !in 200..299) {
                    current.failure = HttpStatusException.of(response)
                    return false
                }
                val running = leg.range
                // A full 200 answer to a range request is only usable when the range end is known
                if (response.code == 200 && running != null && SegmentFetcher.rangeEnd(running) == null) {
                    current.failure = RangeMismatchException(response.contentLength, running)
                    return false
                }
                // Because heads are refused once winningLeg is set, only the first leg to pass
                // every check can win.
                leg.winningLeg = route
                leg.responseHead = response
                // For a full 200 answer to a range request, the limit becomes the range end, so
                // the body branch stops there.
                if (response.code == 200 && running != null) leg.contentLength = SegmentFetcher.rangeEnd(running)
                val loser = leg.legFor(if (route == RaceRole.ORIGINAL) RaceRole.RACER else RaceRole.ORIGINAL)
                // The losing leg, unless already canceled, has its request and connection
                // cancelled.
                loser?.takeUnless { it.canceled }?.also { it.request?.cancel(); it.connection?.cancel() }
                // During a race, a racer win calls onStart and an original win runs the completion
                // step.
                if (leg.raceAttempt != null) {
                    val host = leg.url.host
                    if (route == RaceRole.RACER) {
                        ProbeLog.debug("control_race_won", "host" to host, "winner" to "racer")
                        task.onStart()
                    } else {
                        ProbeLog.debug("control_race_won", "host" to host, "winner" to "original")
                        task.runCompletion()
                    }
                }
                return true
            }
            else -> {
                val bytes = p1 as ByteArray
                // Bytes from a losing leg, or that arrive after settling or after cancel, are
                // dropped.
                if (leg.winningLeg != route || leg.settled || task.isCancelled()) return Unit
                leg.buffer.append(bytes)
                // The callback gets the whole accumulated buffer every time, not just the new
                // chunk, together with the response URL.
                task.lambda?.invoke(leg.buffer, leg.responseHead?.url)
                val limit = leg.contentLength
                // Reaching the limit marks the leg settled and cuts its connection; FailureHandler
                // then treats that close as a complete response.
                if (limit != null && leg.buffer.size >= limit) {
                    ProbeLog.debug("control_whole_resource_cut", "host" to leg.url.host, "bytes" to limit)
                    leg.settled = true
                    leg.legFor(route)?.connection?.cancel()
                    return Unit
                }
                return Unit
            }
        }
    }
}
