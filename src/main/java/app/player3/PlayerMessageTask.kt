/*
 * Deferred callback that turns a pipeline failure message into session action, chosen by kind: 0
 * for an audio output failure, 1 for a plain decode error, and any other value for a surface
 * attach failure. The audio and surface branches first check the session state, so a message
 * arriving after release does nothing. Kind 1 reports without any check. The surface branch may
 * schedule one delayed retry through PlayerRunnable kind 1, which runs PlayerTask kind 3.
 */
package app.player3

import app.core.DispatchHolder
import app.gl.GlRenderer
import app.tellato.detail2.PanelBridge
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import decoder.FailurePolicy
import java.util.concurrent.TimeUnit

class PlayerMessageTask(
    private val player: PlaybackSession,
    private val text: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Audio output failed: either fail playback or continue without audio.
                if (!player.released && !player.audioAbandoned) {
                    // canAbandonAudio picks the policy: when it is false, a DECODE error at the
                    // AUDIO stage is reported with the text appended; when it is true, playback
                    // goes on without audio.
                    if ((if (player.canAbandonAudio) FailurePolicy.ABANDON else FailurePolicy.FAIL) == FailurePolicy.FAIL) {
                        player.reportError(
                            ATTPlayerError(
                                ATTErrorCode.DECODE,
                                "\u97f3\u9891\u8f93\u51fa\u5931\u8d25: " + text,
                                ATTStage.AUDIO
                            )
                        )
                    } else {
                        // The flag is set first, so later audio failure messages that see it skip
                        // this block. The stop reason is built from the codec name, for example
                        // "outputFailed:unknown" when the name is null.
                        player.audioAbandoned = true
                        ProbeLog.log(6, "audio_output_abandoned", "reason" to text, "codec" to player.audioCodecName)
                        val codec = player.audioCodecName
                        val reason = "outputFailed:" + (codec ?: "unknown")
                        player.diagnostics.stopWithReason(reason)
                        val sink = player.playbackClock
                        // The clock is re-anchored at its current time and loses its audio source
                        // under its own lock. The audio output is then cleared from the clock source.
                        synchronized(sink) {
                            sink.resetAt(sink.readClockUs())
                            sink.source = null
                        }
                        // The clock source loses its delegate only after the clock has been
                        // re-anchored.
                        player.clockSource.delegate = null
                    }
                }
            }
            1 -> player.reportError(ATTPlayerError(ATTErrorCode.DECODE, text, ATTStage.DECODE))
            else -> {
                // Surface attach failed: retry once for EGL_BAD_ALLOC on a new surface, else fail.
                if (!player.released && !player.stopped) {
                    val holder = player.renderHolder
                    if (holder != null) {
                        val bridge = holder.secondary as PanelBridge
                        val surface = synchronized(player.surfaceLock) {
                            player.surface
                        }
                        // A failure only counts when a surface is still set and the renderer has
                        // not attached one since.
                        if (surface != null && !((bridge.target as DispatchHolder).value as GlRenderer).surfaceAttached) {
                            // The text match is case-sensitive. The identity check against
                            // lastRetriedSurface gives each surface object at most one retry, so a
                            // second failure on the same surface reports an error.
                            if (player.retrySurfaceAttach && text.contains("egl=0x3003", false) && player.lastRetriedSurface !== surface) {
                                player.lastRetriedSurface = surface
                                ProbeLog.log(6, "pipeline_surface_attach_failed", "reason" to text, "retryInMs" to 1000L)
                                // PlayerRunnable kind 1 runs PlayerTask kind 3 serially after 1000
                                // ms.
                                player.scheduler.schedule(PlayerRunnable(player, 1), 1000L, TimeUnit.MILLISECONDS)
                            } else {
                                ProbeLog.log(6, "pipeline_surface_attach_failed", "reason" to text)
                                player.reportError(
                                    ATTPlayerError(
                                        ATTErrorCode.DECODE,
                                        "Surface \u5efa\u4e0d\u6210 window surface: " + text,
                                        ATTStage.FIRST_FRAME
                                    )
                                )
                            }
                        } else {
                            // If the surface is gone or already attached, the failure is stale and
                            // is only logged at a lower level.
                            ProbeLog.log(5, "pipeline_surface_attach_failed_stale", "reason" to text)
                        }
                    }
                }
            }
        }
    }
}
