/*
 * Runs one of several actions chosen by kind, with its two untyped arguments cast to the types
 * that action needs. A wrong argument type fails with ClassCastException. Kinds 0 to 2 pass the
 * second argument to a callback, kind 3 resolves a host name, and kinds 4 to 9 update a playback
 * session's pipeline, clock, durations, track flags and diagnostics. Any other kind only checks
 * for cancellation.
 */
package media.hls

import app.player3.MediaPipeline
import app.player3.PlaybackSession
import app.player3.PlayerRunnable
import app.player3.ProbeLog
import app.gl.GlException
import app.audio.output.AudioOutput
import media.DemuxInfo as StreamInfo
import decoder.DecoderInitException
import errors.CodedException
import okhttp3.Dns
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import kotlinx.coroutines.ensureActive

// Runs one of several deferred actions, selected by kind.
class DeferredAction(private val arg1: Any?, private val arg2: Any?, private val kind: Int) : () -> Any? {
    /**
     * The result is whatever the branch yields: the addresses for kind 3, the callback's or
     * update's return value, or Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val handler = arg1 as (PendingItem) -> Unit
            val event = arg2 as PendingItem
            handler(event)
        }
        1 -> {
            val again = arg1 as (Lease?) -> Unit
            again(arg2 as Lease?)
        }
        2 -> {
            val onChunk = arg1 as (ByteArray) -> Unit
            val chunk = arg2 as ByteArray
            onChunk(chunk)
        }
        // The okhttp Dns contract returns the resolved addresses or throws UnknownHostException.
        3 -> (arg1 as Dns).lookup(arg2 as String)
        4 -> {
            val session = arg1 as PlaybackSession
            val newRun = arg2 as MediaPipeline
            // The new pipeline is installed before the buffer space is recomputed, so the update
            // sees it.
            session.decodeSession = newRun
            session.updateBufferSpace()
        }
        5 -> {
            val session = arg1 as PlaybackSession
            val e = arg2 as GlException
            // Reported as a decode error at the first-frame stage, with the exception's message
            // appended and the exception kept as the cause.
            session.onError(
                ATTPlayerError(
                    ATTErrorCode.DECODE,
                    "\u6e32\u67d3\u5668\u521d\u59cb\u5316\u5931\u8d25: " + e.message,
                    ATTStage.FIRST_FRAME,
                    emptyMap(),
                    e
                )
            )
        }
        6 -> {
            val session = arg1 as PlaybackSession
            val audio = arg2 as AudioOutput
            val clock = session.clockSource
            clock.delegate = audio
            audio.setPlaybackSpeed(clock.scale)
            if (clock.active) audio.play()
            // The 100 ms fixed-delay task is scheduled only while none exists, so repeated audio
            // attachment does not stack runners.
            if (session.scheduledFuture == null) {
                session.scheduledFuture = session.scheduler.scheduleWithFixedDelay(
                    PlayerRunnable(session, 0),
                    100L,
                    100L,
                    java.util.concurrent.TimeUnit.MILLISECONDS
                )
            }
            Unit
        }
        7 -> {
            val session = arg2 as PlaybackSession
            // Here the argument order is reversed: arg1 is the total and arg2 the session. A null
            // total leaves durationUs unchanged and sets seekPending.
            val totalUs = arg1 as Long?
            if (totalUs != null) session.durationUs = totalUs
            session.seekPending = (totalUs == null)
            Unit
        }
        8 -> {
            val session = arg1 as PlaybackSession
            val reason = arg2 as CodedException
            session.diagnostics.stopWithReason(reason.label())
        }
        9 -> {
            val session = arg1 as PlaybackSession
            val streamInfo = arg2 as StreamInfo
            session.prepareStageDone = true
            val videoTrackInfo = streamInfo.video
            session.hasVideo = videoTrackInfo != null
            session.hasAudio = streamInfo.audio != null
            if (videoTrackInfo != null && session.bufferSizeHint == null) {
                val w = videoTrackInfo.width
                val h = videoTrackInfo.height
                // Computed in Long so large frames do not overflow Int: 1920 by 1080 gives
                // 1920*1080*3/2 = 3110400. A zero or negative dimension leaves the hint null, and
                // the hint is set only while it is still null.
                session.bufferSizeHint = if (w > 0 && h > 0) (w.toLong() * h * 3L) / 2L else null
            }
            val audioTrack = streamInfo.audio
            if (audioTrack != null) session.lastErrorReason = audioTrack.codec
            val diagnostics = session.diagnostics
            val streamFormat = streamInfo.container
            val videoCodec = videoTrackInfo?.codec?.name
            // The track's codec is recorded when an audio track exists; otherwise the ignored
            // codec is recorded.
            val audioCodec = if (audioTrack != null) audioTrack.codec else streamInfo.ignoredAudioCodec
            synchronized(diagnostics) {
                // Diagnostics fields are written only after a start time is set, and under the
                // diagnostics lock.
                if (diagnostics.startTime != null) {
                    diagnostics.streamFormat = streamFormat
                    diagnostics.videoCodec = videoCodec
                    diagnostics.audioCodec = audioCodec
                }
            }
            val ignore = streamInfo.ignoredAudioCodec?.let {
                // No exception is built without a video track, even when an audio track was ignored.
                if (streamInfo.video == null) null else if (streamInfo.ignoredAudioInitFailed) {
                    DecoderInitException(it)
                } else {
                    DecoderInitException("unsupportedCodec", it, 1)
                }
            }
            // An ignored audio codec is logged at level 6 and ends diagnostics with the
            // exception's label.
            if (ignore != null) {
                ProbeLog.log(6, "audio_ignored", Pair("reason", ignore.label()))
                diagnostics.stopWithReason(ignore.label())
            }
            // The stream's total is used only when kind 7 supplied none, nothing is set yet, and
            // the stream reports a positive value.
            if (session.seekPending && session.totalDurationUs == null && streamInfo.totalDurationUs > 0L) {
                session.totalDurationUs = streamInfo.totalDurationUs
            }
            if (!session.firstFrameSeen && session.durationUs <= 0L && streamInfo.durationUs > 0L) {
                session.durationUs = streamInfo.durationUs
            }
            val pipeline = session.renderer
            val clock = session.playbackClock
            // The renderer serves as the clock's audio source only when audio exists, has not
            // ended and a renderer is present; otherwise the clock gets no source.
            val audioProvider = if (session.hasAudio && !session.audioEnded && pipeline != null) {
                pipeline
            } else {
                null
            }
            synchronized(clock) {
                // The clock is reset at its current reading and given its new source under one
                // lock, so readers see both changes together.
                clock.resetAt(clock.readClockUs())
                clock.source = audioProvider
            }
            session.updateBufferSpace()
        }
        else -> {
            val context = arg1 as kotlin.coroutines.CoroutineContext
            val alive = arg2 as () -> Boolean
            // Throws CancellationException when the coroutine is no longer active or alive()
            // returns false; otherwise returns Unit.
            context.ensureActive()
            if (!alive()) {
                throw java.util.concurrent.CancellationException("precache task cancelled")
            }
            Unit
        }
    }
}
