package app.player3

import com.att.player.ATTPlayerError
import media.DemuxInfo
import media.hls.DeferredAction
import track.DropReason
import kotlin.concurrent.withLock

/**
 * Where the pipelines of [session] report: each state change goes through [PlayerPoster], which
 * drops it once the pipeline is no longer the session's current one (ActionTask kind 13), and
 * the ended audio marks the session through PlayerTask kind 7. Playback ends once the video and
 * the audio it has are both over.
 */
internal class SessionDispatcher(private val session: PlaybackSession) : StateDispatcher, PipelineState {
    private val poster = PlayerPoster(session)

    override val state: PipelineState get() = this

    override fun update(pipeline: MediaPipeline, block: () -> Unit) = poster.post(pipeline, block)

    override fun onAudioFinished(pipeline: MediaPipeline) = poster.post(pipeline) {
        PlayerTask(session, 7).invoke()
        endIfDone()
    }

    /** The stream info goes to the session, then the video loop may start decoding. */
    override fun onStreamsOpened(info: DemuxInfo) {
        DeferredAction(session, info, 9).invoke()
        val gate = (session.decodeSession as MediaPipeline).videoGate
        gate.lock.withLock {
            gate.opened = true
            gate.condition.signalAll()
        }
    }

    override fun onDemuxEnded() = ProbeLog.log(4, "demux_ended")

    override fun onVideoEnded() {
        PlayerTask(session, 9).invoke()
        endIfDone()
    }

    /** Playback goes on without sound: the clock no longer follows the audio output. */
    override fun onAudioTrackDropped(reason: DropReason) {
        session.audioAbandoned = true
        session.diagnostics.stopWithReason(reason.toString())
        synchronized(session.playbackClock) {
            session.playbackClock.resetAt(session.playbackClock.readClockUs())
            session.playbackClock.source = null
        }
        session.clockSource.delegate = null
    }

    override fun onError(error: ATTPlayerError) = session.reportError(error)

    private fun endIfDone() {
        val videoDone = !session.hasVideo || session.videoReady
        val audioDone = !session.hasAudio || session.audioAbandoned || session.detectorFinished
        if (!videoDone || !audioDone || session.finished) return
        session.finished = true
        session.updateBufferSpace()
        PlayerTask(session, 5).invoke()
    }
}
