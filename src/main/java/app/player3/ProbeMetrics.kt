/*
 * Collects timing and diagnostics for one playback round. reset stamps startTime from clock and
 * clears every field, marks record nanoseconds since that stamp, and stop closes any open pause
 * and ends the round. Mutators synchronize on the instance, the same monitor HopTrafficListener
 * uses to fill host and hopChain.
 */
package app.player3

import com.att.player.ATTDecoderPath

/** 单次播放会话的打点与诊断信息；[reset] 开始新一轮并递增 [generation]。 */
class ProbeMetrics {
    var startTime: Long? = null
    val durations = HashMap<RenderEvent, Long>()
    var path: ATTDecoderPath = ATTDecoderPath.UNDETERMINED
    var pausedAt: Long? = null
    var attempts = 0; var accumulatedNanos = 0L; var stallCount = 0; var droppedFrames = 0; var host: String? = null
    var hopChain: String? = null; var lastUrl: String? = null; var proxyUrl: String? = null
    var headerInfo: String? = null; var stopReason: String? = null
    var generation: Int = 0
    var streamFormat: String? = null; var videoCodec: String? = null; var audioCodec: String? = null
    val clock: () -> Any? = { System.nanoTime() }

    /**
     * Only the first mark per event counts, and nothing is recorded outside a round: with a start
     * of 1_000, a mark at 4_500 stores 3_500.
     */
    @Synchronized fun markOnce(event: RenderEvent) { val s = startTime ?: return; if (event !in durations) durations[event] = (clock() as Number).toLong() - s }
    /**
     * The first reason of a round wins; later ones are ignored.
     */
    @Synchronized fun stopWithReason(reason: String) { if (startTime == null || stopReason != null) return; stopReason = reason }
    @Synchronized
    fun stopSegment() {
        // Does nothing unless pausedAt is set; with pausedAt at 2_000 and now at 9_000, it adds
        // 7_000 to accumulatedNanos.
        val template = pausedAt ?: return
        accumulatedNanos += (clock() as Number).toLong() - template
        pausedAt = null
    }

    /** Ends the round: an open stall is closed and later marks are ignored until the next reset. */
    @Synchronized fun stop() { stopSegment(); startTime = null }

    @Synchronized fun reset() {
        startTime = clock() as Long?
        durations.clear(); path = ATTDecoderPath.UNDETERMINED
        attempts = 0; accumulatedNanos = 0; pausedAt = null; stallCount = 0; droppedFrames = 0; host = null; hopChain = null
        // Incrementing generation lets listeners created for the previous round recognize that
        // they are stale.
        lastUrl = null; proxyUrl = null; headerInfo = null; stopReason = null; generation++
        streamFormat = null; videoCodec = null; audioCodec = null
    }
}
