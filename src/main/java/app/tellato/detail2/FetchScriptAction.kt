/*
 * Applies a float value to one of three targets chosen by kind. Kind 0 sets a progress view's
 * progress and redraws it. Kind 1 changes an HLS session's playback rate and pumps it only when
 * the rate actually changed. Other kinds set a playback session's rate: finite values are clamped,
 * logged when clamped, then pushed to the clock scale, the wall clock under its lock, the audio
 * output if present and the clock callback. NaN or infinite values are only logged.
 */
package app.tellato.detail2

import app.gesture.PlaybackClock
import app.audio.output.AudioOutput
import media.hls.HlsSegmentSession as PlayerSession
import app.player3.ProbeLog
import app.player3.PlaybackSession
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailProgressView

class FetchScriptAction(
    val owner: Any,
    val value: Float,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val progressView = owner as TellaToDetailProgressView
                progressView.progress = value
                progressView.invalidate()
            }
            1 -> {
                val session = owner as PlayerSession
                val r = value
                // Equal rates skip the pump, so repeating the same value does no work.
                if (session.playbackRate != r) {
                    session.playbackRate = r
                    session.pump()
                }
            }
            else -> {
                val loopState = owner as PlaybackSession
                val r = value
                val clock = loopState.clockSource
                if (!r.isInfinite() && !r.isNaN()) {
                    // Playback rate is kept between 0.25x and 4x.
                    val clamped = r.coerceIn(0.25f, 4.0f)
                    // For example 6.0 becomes 4.0 and is logged, 0.1 becomes 0.25, and 1.5 passes
                    // unchanged without a log.
                    if (clamped != r) {
                        ProbeLog.log(4, "sync_rate_clamped", "requested" to r, "rate" to clamped)
                    }
                    clock.scale = clamped
                    val wallBase = clock.target as PlaybackClock
                    synchronized(wallBase) {
                        if (!clamped.isInfinite() && !clamped.isNaN() && !(clamped <= 0.0f)) {
                            // The wall clock is re-based at its current reading before its rate is
                            // replaced, under the same lock.
                            wallBase.resetAt(wallBase.readClockUs())
                            wallBase.rate = clamped
                        } else {
                            ProbeLog.log(6, "sync_clock_bad_rate", "rate" to clamped)
                        }
                    }
                    (clock.delegate as AudioOutput?)?.setPlaybackSpeed(clamped)
                    (clock.callback as () -> Unit).invoke()
                } else {
                    ProbeLog.log(6, "sync_rate_invalid", "rate" to r)
                }
            }
        }
    }
}
