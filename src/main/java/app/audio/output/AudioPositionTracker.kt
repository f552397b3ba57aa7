package app.audio.output

import android.media.AudioTimestamp

/**
 * Counts the frames an AudioTrack has played. While playing, the playback head is read at most
 * every 30 ms and its offset from the clock averaged over the last ten reads, so the count moves
 * smoothly between reads; once the platform gives a timestamp (polled every 500 ms) the count is
 * taken from it. After stop() the track plays out what it holds, so the count then runs on from
 * the stop snapshot by the time spent playing, up to the frames written.
 */
class AudioPositionTracker(private val holder: AudioTrackHolder, val nanoClock: () -> Long) {
    private val sampleRate = holder.track.sampleRate

    var playing = false
    var stopped = false
    var stopPositionFrames = 0L
    var stopWrittenFrames = 0L
    var stoppedElapsedNs = 0L
    var stopClockNs = 0L
    var lastPositionPollNs = 0L
    var lastTimestampPollNs = 0L
    var lastTimestampUs = Long.MIN_VALUE
    var lastRawPositionFrames = -1L
    var smoothingCount = 0
    var smoothingIndex = 0

    private var wrapCount = 0L
    private var timestampFrames = 0L
    private val offsetsUs = LongArray(SMOOTHING_SIZE)
    private val timestamp = AudioTimestamp()

    /** The number of frames played so far. */
    fun getPositionUs(): Long {
        val nowNs = nanoClock()
        if (stopped) {
            val elapsedNs = stoppedElapsedNs + if (playing) nowNs - stopClockNs else 0L
            return minOf(stopWrittenFrames, stopPositionFrames + elapsedNs * sampleRate / 1_000_000_000L)
        }
        val headFrames = readHead()
        if (!playing) return headFrames
        val nowUs = nowNs / 1000
        if (nowNs - lastPositionPollNs >= POSITION_POLL_NS) {
            lastPositionPollNs = nowNs
            offsetsUs[smoothingIndex] = headFrames * 1_000_000L / sampleRate - nowUs
            smoothingIndex = (smoothingIndex + 1) % SMOOTHING_SIZE
            if (smoothingCount < SMOOTHING_SIZE) smoothingCount++
        }
        if (nowNs - lastTimestampPollNs >= TIMESTAMP_POLL_NS) {
            lastTimestampPollNs = nowNs
            if (holder.track.getTimestamp(timestamp)) {
                lastTimestampUs = timestamp.nanoTime / 1000
                timestampFrames = timestamp.framePosition
            }
        }
        val frames = when {
            lastTimestampUs != Long.MIN_VALUE -> timestampFrames + (nowUs - lastTimestampUs) * sampleRate / 1_000_000L
            smoothingCount > 0 -> {
                var sum = 0L
                for (i in 0 until smoothingCount) sum += offsetsUs[i]
                (nowUs + sum / smoothingCount) * sampleRate / 1_000_000L
            }
            else -> headFrames
        }
        return maxOf(0L, frames)
    }

    /** The playback head is an unsigned 32-bit count; each wrap adds 2^32. */
    private fun readHead(): Long {
        val raw = holder.track.playbackHeadPosition.toLong() and 0xFFFFFFFFL
        if (lastRawPositionFrames > raw && lastRawPositionFrames - raw > 0x7FFFFFFFL) wrapCount++
        lastRawPositionFrames = raw
        return raw + (wrapCount shl 32)
    }

    private companion object {
        const val SMOOTHING_SIZE = 10
        const val POSITION_POLL_NS = 30_000_000L
        const val TIMESTAMP_POLL_NS = 500_000_000L
    }
}
