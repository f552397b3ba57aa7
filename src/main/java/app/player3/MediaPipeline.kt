/*
 * Runs one generation of a playback session on three threads that share a packet queue. The demux
 * thread opens the source, maps each packet's timestamps onto one continuous timeline and puts the
 * packets, format items, discontinuity markers and end-of-stream markers on a video or audio
 * queue. The audio thread takes items from queue index 1, decodes them, trims the PCM by timestamp
 * and writes it to the audio output. The video thread polls queue index 0, waits for the start
 * gate and feeds the video decoder. Any thread may call cancel, which sets the volatile flag and
 * closes the queue, gate and decoder waits so that every loop wakes and returns.
 */
package app.player3

import android.os.Build
import app.audio.output.AudioOutput
import app.audio.output.PcmChunk as PcmBlock
import buffer.HeldAudio
import codecs.DecoderSelector as CodecSelector
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import com.att.player.core.AudioJni
import com.att.player.core.CoreException
import com.att.player.core.DemuxerJni
import common.ClockConfig
import common.TimelineState
import decode.AudioDropReason
import decode.AudioFailureState
import decoder.FailurePolicy
import decode.VideoCodecs
import decoder.CodecOutputReader
import decoder.VideoDecoder
import media.AudioDecoder
import media.DecodedPcm
import media.DemuxInfo
import media.DemuxSignal
import media.Demuxer
import media.MediaPacket
import media.PacketEvent
import media.StreamType
import media.hls.ContentSniffer as BodyInspector
import media.hls.PlayerException as SourceException
import app.gl.GlRenderer as RenderTarget
import app.core.DispatchHolder as Holder
import player.decoder.NativeSoftVideoDecoder
import source.*
import sync.StartGate
import timeline.TimeRangeUs
import timeline.TimelineTrack
import track.DropReason
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

/**
 * 一代媒体会话的执行资源。
 *
 * [openDemuxer] 打开 demuxer 并由 [demuxLoop] 逐包读取、按轨道入队；
 * [runAudioLoop] 解码音频并写入音频输出；[runVideoLoop] 创建视频解码器并逐包投喂。
 * 其余线程只通过 [cancel] 中止本代。
 */
internal class MediaPipeline(
    val generation: Int,
    val startTimeUs: Long,
    val input: PlaybackInput,
    val clock: ClockConfig,
    val decoders: Decoders,
    val stage: Holder,
    val audioOutput: AudioOutput,
    val dispatcher: StateDispatcher,
) {
    /**
     * Shared by the demux producer and both consumers. The loops read queues[0] as video and
     * queues[1] as audio, and both consumers return once closed is set, even if items are still
     * pending.
     */
    val queue = PacketQueue()
    /**
     * Every video packet waits here until the gate is opened. Cancel sets aborted, which ends the
     * video thread.
     */
    val videoGate = StartGate()
    /**
     * Guards the pair of cancelled and demuxer, so that cancel and openDemuxer always see a
     * consistent state.
     */
    val lock = Any()
    val attachments = ArrayList<Any>()

    /**
     * The loops read this without the lock. It is written under lock in cancel so that it is
     * ordered with the publication of the demuxer.
     */
    @Volatile
    var cancelled: Boolean = false

    /**
     * Non-null only while openDemuxer runs demuxLoop. It is cleared before close, so cancel never
     * picks up a demuxer that is being closed.
     */
    var demuxer: Demuxer? = null

    /** 取消后仍有音频写入或收尾成功时置位。 */
    @Volatile
    var audioBlocked: Boolean = false

    /** 不连续点之后，下一个视频包需按 seek 目标校正视频位置。 */
    var resetPending: Boolean = false

    /** 当前视频位置（us）。 */
    var videoPositionUs: Long = Long.MIN_VALUE

    /** seek 目标 PTS（us）。 */
    var seekTargetUs: Long = Long.MIN_VALUE

    /**
     * 主动取消本代：中止 demuxer 句柄与输入，并唤醒阻塞在队列、视频门闩
     * 与视频解码器上的线程。与 demuxer 的摘除互斥，避免对已释放句柄调用 abort。
     */
    fun cancel() {
        // Cancel sets the flag and reads the demuxer under the same lock that openDemuxer uses to
        // publish the demuxer and read the flag. So either cancel sees the demuxer and aborts it,
        // or openDemuxer sees the flag and aborts it itself. Neither side can miss the other.
        val toAbort: Demuxer?
        synchronized(lock) {
            cancelled = true
            toAbort = demuxer
        }
        if (toAbort != null) {
            // The handle is read and checked for zero while holding the demuxer's own lock, so
            // abort is only called with a non-zero handle.
            synchronized(toAbort.lock) {
                val handle = toAbort.handle
                if (handle != 0L) {
                    DemuxerJni.abort(handle)
                }
            }
        }
        // Stops the source after the native demuxer has been told to abort.
        input.cancel.invoke()
        // 唤醒可能阻塞在队列上的线程。
        queue.lock.withLock {
            queue.closed = true
            queue.condition.signalAll()
        }
        // 唤醒可能阻塞在门闩上的视频线程。
        videoGate.lock.withLock {
            videoGate.aborted = true
            videoGate.condition.signalAll()
        }
        // 唤醒可能阻塞在视频解码器上的线程。
        val videoDecoder = decoders.videoDecoder
        if (videoDecoder != null) {
            videoDecoder.stopped.set(true)
            synchronized(videoDecoder.outputLock) {
                (videoDecoder.outputLock as Object).notifyAll()
            }
        }
    }

    /**
     * demux 线程：打开 demuxer 并执行 [demuxLoop]，结束后摘除引用并释放句柄。
     */
    fun openDemuxer() {
        // Only a LinkageError from constructing the demuxer is caught here. It is turned into an
        // open-stage player error before the queue is closed.
        val opened = try {
            Demuxer(input.source)
        } catch (error: LinkageError) {
            reportError(toPlayerError(error), ATTStage.OPEN)
            // 打开失败的代不会进入 demux，关闭队列以唤醒渲染线程。
            queue.lock.withLock {
                queue.closed = true
                queue.condition.signalAll()
            }
            return
        }
        val wasCancelled: Boolean
        // Publishes the demuxer and samples the flag in one step. This is the other half of the
        // handshake in cancel.
        synchronized(lock) {
            demuxer = opened
            wasCancelled = cancelled
        }
        // Covers a cancel that ran before the demuxer was published. Cancel could not see it then,
        // so the abort happens here.
        if (wasCancelled) {
            synchronized(opened.lock) {
                val handle = opened.handle
                if (handle != 0L) {
                    DemuxerJni.abort(handle)
                }
            }
        }
        // The finally block clears the reference and closes the demuxer on every exit from
        // demuxLoop, including an exception.
        try {
            demuxLoop(opened)
        } finally {
            // 先摘除可见引用，再释放 native 句柄。
            synchronized(lock) {
                demuxer = null
            }
            opened.close()
        }
    }

    /**
     * Opens the stream, applies its stream info and does an optional start seek, then reads events
     * until cancelled, until a queue put fails or until END. Each failure is reported and ends the
     * loop without throwing. Packets are remapped through the timeline state before they are
     * queued.
     */
    fun demuxLoop(opened: Demuxer) {
        // The timeline state is local to this run. It is built from the input's per-generation
        // start anchors.
        val timeline = TimelineState(input.anchors)
        val openStart = System.nanoTime()
        // Despite its name, this value is the DemuxInfo read after opening. It supplies the probe
        // details that are logged and the stream info that is applied.
        val generation = try {
            DemuxerJni.open(opened.requireHandle())
            opened.readInfo()
        } catch (error: CoreException) {
            reportError(error, ATTStage.OPEN)
            return
        }
        // The time is measured from before the native open to after the info was read, in
        // milliseconds.
        ProbeLog.log(
            4,
            "demux_open",
            "ms" to (System.nanoTime() - openStart) / 1_000_000,
            "probeBytes" to generation.probeBytes,
            "probeFallback" to generation.probeFallback,
            "container" to generation.container,
            "video" to generation.video?.let {
                "${it.codec.name}_${it.width}x${it.height}_${it.bitDepth}bit"
            },
            "audio" to generation.audio?.let { "${it.codec}_${it.sampleRate}Hz_${it.channels}ch" },
            "ignoredAudio" to generation.ignoredAudio,
        )
        // A false result means a format item could not be queued, so demuxing stops.
        if (!applyGeneration(generation, timeline, false)) {
            return
        }

        // The start position is on the mapped timeline, so the origin offset is subtracted to get
        // native time. For example, start 10_000_000 with origin 2_000_000 seeks to 8_000_000. If
        // the origin is still null, the value is used unchanged.
        val startAt = input.startPositionUs
        if (startAt != null && startAt > 0) {
            try {
                val seekUs = startAt - (timeline.originOffsetUs ?: 0L)
                DemuxerJni.seek(
                    opened.requireHandle(),
                    seekUs,
                )
            } catch (error: CoreException) {
                reportError(error, ATTStage.SEEK)
                return
            }
        }
        // Runs only after open, stream info and any start seek have all succeeded.
        input.onStarted?.invoke()

        while (!cancelled) {
            val event = try {
                opened.readEvent()
            } catch (error: CoreException) {
                reportError(error, ATTStage.DECODE)
                return
            }
            when (event) {
                is PacketEvent -> {
                    val raw = event.packet
                    // Any packet that is not video is mapped on the audio track.
                    val track = if (raw.type ==
                        StreamType.VIDEO
                    ) {
                        TimelineTrack.VIDEO
                    } else {
                        TimelineTrack.AUDIO
                    }
                    // nativeRange holds the packet's PTS and nativeDuration holds its DTS.
                    // Long.MIN_VALUE marks either one as absent.
                    val nativeRange = raw.ptsUs
                    val nativeDuration = raw.dtsUs
                    // When both timestamps are absent the packet passes through unchanged, and no
                    // timeline state is touched.
                    val mapped = if (nativeRange == Long.MIN_VALUE &&
                        nativeDuration == Long.MIN_VALUE
                    ) {
                        TimeRangeUs(
                            nativeRange,
                            nativeDuration,
                        )
                    } else {
                        // The packet's own start is its PTS, or its DTS when there is no PTS.
                        val logicalStart = nativeRange.takeIf {
                            it !=
                                Long.MIN_VALUE
                        } ?: nativeDuration
                        // The first timed packet fixes the origin if applyGeneration could not.
                        // With a pending anchor of 30_000_000 and PTS 1_000_000, the origin is
                        // 29_000_000. Without an anchor, the origin places the packet at the
                        // smallest known track end: with ends 12_000_000 and 11_900_000 and PTS
                        // 500_000, the origin is 11_400_000. With no ends yet, the packet maps to
                        // 0.
                        var timelineOrigin = timeline.originOffsetUs
                        if (timelineOrigin == null) {
                            val injectedStart = timeline.pendingStartUs
                            timelineOrigin = if (injectedStart != null) {
                                timeline.pendingStartUs = null
                                injectedStart -
                                    logicalStart
                            } else {
                                val firstKnownOrigin = timeline.trackEndUs.values.minOrNull() ?: 0L
                                firstKnownOrigin - logicalStart
                            }
                            timeline.originOffsetUs = timelineOrigin
                        }

                        val anchor = timeline.trackEndUs[track]
                        // At a discontinuity, the track gets its own offset so that this packet
                        // starts at the track's recorded end. With an end of 20_000_000 and a
                        // start of 100_000, the offset is 19_900_000.
                        if (raw.discontinuity && anchor != null) {
                            // 不连续点：让该轨道接续在已知结尾之后。
                            timeline.trackOffsets[track] = anchor - logicalStart
                            ProbeLog.log(
                                4,
                                "timeline_jump",
                                "track" to track,
                                "continueAtUs" to anchor,
                            )
                        }
                        // A per-track offset takes precedence over the origin, and the origin over
                        // zero.
                        val offset = timeline.trackOffsets[track]
                            ?: timeline.originOffsetUs
                            ?: 0L
                        // Each timestamp is shifted by the same offset, so the gap between PTS and
                        // DTS is kept. An absent timestamp stays absent.
                        val start = if (nativeRange == Long.MIN_VALUE) {
                            nativeRange
                        } else {
                            nativeRange + offset
                        }
                        val end = if (nativeDuration == Long.MIN_VALUE) {
                            nativeDuration
                        } else {
                            nativeDuration + offset
                        }
                        val timelineRange = TimeRangeUs(
                            start,
                            end,
                        )
                        // The track end is the mapped start plus the duration, with a negative
                        // duration counted as zero, and it only grows. A start of 1_000_000 with
                        // offset 29_000_000 and duration 40_000 gives 30_040_000.
                        val finalTrackEnd = maxOf(0L, raw.durationUs) +
                            (logicalStart + offset)
                        timeline.trackEndUs[track] = maxOf(
                            timeline.trackEndUs[track] ?: Long.MIN_VALUE,
                            finalTrackEnd,
                        )
                        timelineRange
                    }

                    // The packet is rebuilt with the mapped PTS and DTS. Every other field is
                    // copied from the raw packet.
                    val normalized = MediaPacket(
                        raw.type,
                        raw.data,
                        mapped.ptsUs,
                        mapped.dtsUs,
                        raw.durationUs,
                        raw.keyFrame,
                        raw.discontinuity,
                        raw.flags,
                        raw.position,
                        raw.extra,
                    )
                    val kind = if (normalized.type ==
                        StreamType.VIDEO
                    ) {
                        TrackKind.VIDEO
                    } else {
                        TrackKind.AUDIO
                    }
                    // A false result from put ends demuxing without reporting an error.
                    if (!queue.put(PacketItem(normalized), kind)) {
                        return
                    }
                }

                DemuxSignal.REOPEN -> {
                    // 重开源：先向两条队列投递不连续点，再重新读取流信息。
                    val queued = queue.put(DiscontinuityItem, TrackKind.VIDEO) &&
                        queue.put(DiscontinuityItem, TrackKind.AUDIO)
                    if (!queued) {
                        return
                    }
                    // A failed reopen or info read is reported at the open stage.
                    val refreshed = try {
                        DemuxerJni.reopen(opened.requireHandle())
                        opened.readInfo()
                    } catch (error: CoreException) {
                        reportError(error, ATTStage.OPEN)
                        return
                    }
                    // Passing true makes the queued format items carry the reopen flag that both
                    // consumers check.
                    if (!applyGeneration(refreshed, timeline, true)) {
                        return
                    }
                }

                DemuxSignal.END -> {
                    // The dispatcher is told that demuxing ended only if both markers were queued.
                    // The loop returns either way.
                    val queued = queue.put(EndOfStreamItem, TrackKind.VIDEO) &&
                        queue.put(EndOfStreamItem, TrackKind.AUDIO)
                    if (queued) {
                        val state = dispatcher.state
                        // The state is read just before update, and the lambda is built from that
                        // snapshot.
                        dispatcher.update(this) { state.onDemuxEnded() }
                    }
                    return
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * 应用一次（重新）打开得到的流信息：重置时间线偏移、恢复队列的活动轨道，
     * 并向各轨道投递格式项。
     */
    fun applyGeneration(
        generation: DemuxInfo,
        timeline: TimelineState,
        readyIsReseek: Boolean,
    ): Boolean {
        // Offsets are reset but the track ends are kept. Without an anchor, the first packet after
        // a reopen therefore continues from the smallest previous track end.
        timeline.trackOffsets.clear()
        timeline.originOffsetUs = null
        val requestedGeneration = generation.generation
        // An in-range anchor gives the origin at once if the stream start is known. Otherwise it
        // is held as pending until the first timed packet. An out-of-range generation is logged
        // and leaves the origin to the track-end rule.
        if (
            requestedGeneration in timeline.anchors.indices
        ) {
            val injectedStart = timeline.anchors[requestedGeneration]
            val nativeStart = generation.startUs
            if (nativeStart != Long.MIN_VALUE) {
                // For example, anchor 60_000_000 and native start 1_500_000 give an origin of
                // 58_500_000.
                timeline.originOffsetUs = injectedStart - nativeStart
                timeline.pendingStartUs = null
            } else {
                timeline.pendingStartUs = injectedStart
            }
        } else {
            ProbeLog.log(
                6,
                "timeline_generation_beyond_anchors",
                "generation" to requestedGeneration,
                "anchors" to timeline.anchors.size,
            )
            timeline.pendingStartUs = null
        }
        val tracks = HashSet<TrackKind>()
        val video = generation.video
        if (video != null) {
            tracks += TrackKind.VIDEO
        }
        val audio = generation.audio
        if (audio != null) {
            tracks += TrackKind.AUDIO
        }
        // Replaces the queue's set of active kinds with the tracks this stream has, and wakes
        // every waiter on the queue condition.
        queue.lock.withLock {
            queue.activeKinds = tracks
            queue.condition.signalAll()
        }
        val state = dispatcher.state
        // Listeners are told about the opened streams before any format item is queued.
        dispatcher.update(this) { state.onStreamsOpened(generation) }
        // The video format goes first. A missing audio stream counts as success, and a failed put
        // returns false.
        if (video != null && !queue.put(VideoFormatItem(video, readyIsReseek), TrackKind.VIDEO)) {
            return false
        }
        return audio == null || queue.put(AudioFormatItem(audio, readyIsReseek), TrackKind.AUDIO)
    }

    /**
     * Builds a decode error at the open stage. The message comes from the error's class name and
     * the message of its cause, or "-".
     */
    fun toPlayerError(error: LinkageError): ATTPlayerError {
        val cause = error.cause ?: error
        return ATTPlayerError(
            ATTErrorCode.DECODE,
            "内核加载失败: ${error.javaClass.simpleName}: ${cause.message ?: "-"}",
            ATTStage.OPEN,
            cause = error,
        )
    }

    /** 通知音频输出收尾；已取消时返回 false。 */
    fun flushAudioOutput(): Boolean {
        // Cancelled is checked both before and after the output call. If a cancel arrives during
        // the call, audioBlocked is set and false is returned.
        if (cancelled) {
            return false
        }
        audioOutput.resumeAfterRewrite()
        if (cancelled) {
            audioBlocked = true
            return false
        }
        return true
    }

    /**
     * Does nothing once cancelled, so failures caused by an abort are never reported. Otherwise it
     * maps the exception to a player error and passes it to the dispatcher.
     */
    fun reportError(error: Exception, stage: ATTStage) {
        if (cancelled) {
            return
        }
        // The source's own error and its extradata are read before mapping. Missing extradata
        // becomes an empty array.
        val demuxerError = input.source.error()
        val probe = input.source.extradata() ?: ByteArray(0)
        val playerError = when (error) {
            is ATTPlayerError -> error
            is SourceException -> error.toPlayerError()
            // 按 native 错误码的序号映射。
            is CoreException -> when (error.errorCode.ordinal) {
                0 -> demuxerError ?: ATTPlayerError(
                    ATTErrorCode.CANCELLED,
                    "已取消",
                    stage,
                )
                1 -> ATTPlayerError(
                    ATTErrorCode.CANCELLED,
                    "已取消",
                    stage,
                )
                2, 3, 4 -> {
                    // The message is the category sniffed from the probe bytes when there is one.
                    // A prefix preview is attached only when a category was found and the probe is
                    // not empty.
                    val body = BodyInspector.sniffKind(probe)
                    val category = BodyInspector.describeKind(body)
                    val details = if (category != null && probe.size != 0) {
                        mapOf("ATTBodyPrefix" to BodyInspector.previewBytes(probe))
                    } else {
                        emptyMap()
                    }
                    ATTPlayerError(
                        ATTErrorCode.UNSUPPORTED_FORMAT,
                        category ?: error.message ?: "",
                        stage,
                        details,
                        error,
                    )
                }
                else -> ATTPlayerError(
                    ATTErrorCode.DECODE,
                    error.message ?: "",
                    stage,
                    cause = error,
                )
            }
            else -> ATTPlayerError(
                ATTErrorCode.DECODE,
                "${error.javaClass.simpleName}: ${error.message ?: "-"}",
                stage,
                cause = error,
            )
        }
        val state = dispatcher.state
        dispatcher.update(this) { state.onError(playerError) }
    }

    /**
     * 音频线程：取出音频队列项，按格式项（重）建解码器与音频输出，
     * 解码数据包并把 PCM 按 PTS 裁剪后写入输出。
     */
    fun runAudioLoop() {
        // The end time in microseconds of the last PCM written. It stays Long.MIN_VALUE until the
        // first successful write.
        var pcmTimelineUs = Long.MIN_VALUE
        // Once set, the loop skips every remaining item until end of stream and stops sending PCM.
        var mayCommitPcm = false
        // Holds PCM chunks that have no timestamp yet, each with its duration, and heldUs is their
        // total.
        val audioPlane = HeldAudio()
        var audioContext: String? = null
        // Created on the first audio format item and reused after that.
        var failureState: AudioFailureState? = null

        // The FAIL policy reports an error and returns false, which ends the loop. Any other
        // policy drops the track: held audio is cleared, the output is flushed, listeners get the
        // drop and audio-finished events, and later items are skipped.
        fun failAudioTrack(
            reason: DropReason,
            policy: FailurePolicy,
            message: String,
        ): Boolean {
            if (policy == FailurePolicy.FAIL) {
                reportError(
                    ATTPlayerError(
                        ATTErrorCode.DECODE,
                        "音频不可用($reason): $message",
                        ATTStage.AUDIO,
                    ),
                    ATTStage.AUDIO,
                )
                return false
            }
            ProbeLog.log(
                6,
                "audio_track_dropped",
                "reason" to reason,
                "cause" to message,
            )
            // 整条音轨不可用时，暂存的无 PTS 音频已无续接目标。
            audioPlane.chunks.clear()
            audioPlane.heldUs = 0L
            if (!flushAudioOutput()) {
                return false
            }
            val state = dispatcher.state
            dispatcher.update(this) { state.onAudioTrackDropped(reason) }
            dispatcher.onAudioFinished(this)
            mayCommitPcm = true
            return true
        }

        // Stamps the block with nominalPtsUs and trims anything before the floor. It then writes
        // the block and advances pcmTimelineUs to the block's end. It returns false only when
        // cancelled.
        fun submitStaleAudio(
            block: PcmBlock,
            nominalPtsUs: Long,
        ): Boolean {
            var adjustedBlock: PcmBlock? = block
            if (block.ptsUs != nominalPtsUs) {
                adjustedBlock = PcmBlock(
                    block.samples,
                    block.frames,
                    nominalPtsUs,
                    block.sampleRate,
                    block.channels,
                )
            }
            // The floor is the generation start, raised to the end of audio already written, so
            // written audio never overlaps.
            val flooredPtsUs = if (pcmTimelineUs == Long.MIN_VALUE) {
                startTimeUs
            } else {
                maxOf(
                    startTimeUs,
                    pcmTimelineUs,
                )
            }
            val blockTimeUs = adjustedBlock!!.ptsUs
            // 早于下限的部分按采样裁掉，整块都早于下限则丢弃。
            if (blockTimeUs != Long.MIN_VALUE && flooredPtsUs != Long.MIN_VALUE && blockTimeUs < flooredPtsUs) {
                // With a floor of 1_000_000, a block PTS of 990_000 and a rate of 48_000,
                // startFrame is 480. The trimmed block starts at 1_000_000 and keeps frames minus
                // 480. Integer division can leave the new PTS slightly below the floor.
                val startFrame =
                    (flooredPtsUs - blockTimeUs) * adjustedBlock.sampleRate / 1_000_000L
                // A block that lies wholly before the floor is dropped, and that still counts as
                // success.
                if (startFrame >= adjustedBlock.frames) {
                    adjustedBlock = null
                } else {
                    val startSample = startFrame.toInt()
                    if (startSample > 0) {
                        adjustedBlock = PcmBlock(
                            adjustedBlock.samples.copyOfRange(
                                startSample *
                                    adjustedBlock.channels,
                                adjustedBlock.channels *
                                    adjustedBlock.frames,
                            ),
                            adjustedBlock.frames -
                                startSample,
                            startSample *
                                1_000_000L / adjustedBlock.sampleRate +
                                blockTimeUs,
                            adjustedBlock.sampleRate,
                            adjustedBlock.channels,
                        )
                    }
                }
            }
            if (adjustedBlock == null) {
                return true
            }
            if (cancelled) {
                return false
            }

            val written = audioOutput.writeBuffer(adjustedBlock)
            // Cancelled is checked after the write. A write that succeeded anyway sets
            // audioBlocked.
            if (cancelled) {
                if (written) {
                    audioBlocked = true
                }
                return false
            }

            // If a write was rejected because the output is closed, the track is marked finished,
            // and this is signalled only once. Any other rejected block is simply lost and
            // pcmTimelineUs does not move.
            if (!written) {
                val disabled = audioOutput.isClosed()
                if (disabled && !mayCommitPcm) {
                    // 音频输出已不可用：停止本代音频并通知音频结束。
                    mayCommitPcm = true
                    audioPlane.chunks.clear()
                    audioPlane.heldUs = 0L
                    dispatcher.onAudioFinished(this)
                }
                return true
            }
            // For example, 1024 frames at 48_000 Hz add 21_333 us to the block's PTS.
            val writtenEndUs = adjustedBlock.frames * 1_000_000L / adjustedBlock.sampleRate +
                adjustedBlock.ptsUs
            pcmTimelineUs = writtenEndUs
            return true
        }

        fun queuePcm(pcm: DecodedPcm): Boolean {
            // Reads frames times channels 16-bit little-endian samples from the start of the byte
            // data.
            val sampleCount = pcm.frames * pcm.channels
            val shortValues = ShortArray(sampleCount)
            ByteBuffer.wrap(pcm.data, 0, sampleCount * 2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(shortValues)
            val block = PcmBlock(
                shortValues,
                pcm.frames,
                pcm.ptsUs,
                pcm.sampleRate,
                pcm.channels,
            )
            val held = audioPlane.chunks
            // A timed block first writes the held chunks, back-dated so that they end where this
            // block starts, and then writes itself.
            if (pcm.ptsUs != Long.MIN_VALUE) {
                val heldChunks = if (held.isEmpty()) {
                    emptyList()
                } else {
                    // 从当前 PTS 按各块时长倒推暂存块的 PTS。
                    var chunkPts = pcm.ptsUs - audioPlane.heldUs
                    val chunks = held.map { (heldBlock, durationUs) ->
                        val entry = heldBlock to chunkPts
                        chunkPts += durationUs
                        entry
                    }
                    held.clear()
                    audioPlane.heldUs = 0L
                    chunks
                }
                for ((heldBlock, chunkPts) in heldChunks) {
                    if (
                        !submitStaleAudio(
                            heldBlock,
                            chunkPts,
                        )
                    ) {
                        return false
                    }
                }
                return submitStaleAudio(
                    block,
                    block.ptsUs,
                )
            }
            // An untimed block after audio has been written is placed at the end of that audio, so
            // it plays without a gap.
            val lastEndUs = pcmTimelineUs
            if (lastEndUs != Long.MIN_VALUE) {
                return submitStaleAudio(
                    block,
                    lastEndUs,
                )
            }

            // 尚无 PTS 基准：暂存无时间戳的音频，最多保留 2s，超出时丢弃最早的块。
            val droppedBefore = audioPlane.droppedChunks
            val durationUs = pcm.frames * 1_000_000L / pcm.sampleRate
            held.addLast(block to durationUs)
            audioPlane.heldUs += durationUs
            // Evicts from the front until at most 2_000_000 us is held. Adding 30_000 to a total
            // of 1_990_000 evicts the oldest chunk.
            while (audioPlane.heldUs > 2_000_000L) {
                val oldest = held.removeFirstOrNull() ?: break
                audioPlane.heldUs -= oldest.second
                audioPlane.droppedChunks++
            }
            if (audioPlane.droppedChunks > droppedBefore) {
                ProbeLog.log(
                    5,
                    "audio_untimed_dropped",
                    "maxHeldUs" to 2_000_000L,
                )
            }
            return true
        }

        // Flushes the decoder and writes its remaining output. Writing stops once the track is
        // marked finished, and a native error is reported and returns false.
        fun drainAudio(decoder: AudioDecoder): Boolean {
            val outputs = try {
                val handle = decoder.requireHandle()
                AudioJni.drain(handle)
                decoder.collectOutput(handle)
            } catch (error: CoreException) {
                reportError(error, ATTStage.AUDIO)
                return false
            }
            for (output in outputs) {
                if (mayCommitPcm) {
                    return true
                }
                if (!queuePcm(output)) {
                    return false
                }
            }
            return true
        }

        while (true) {
            // 阻塞取音频队列（下标 1）的下一项；队列关闭时结束。
            val item = queue.lock.withLock<QueueItem?> {
                val pending = queue.queues[1]
                while (!queue.closed && pending.isEmpty()) {
                    queue.condition.awaitUninterruptibly()
                }
                if (queue.closed) {
                    null
                } else {
                    val next = pending.removeFirst()
                    queue.queuedBytes -= next.sizeBytes()
                    queue.condition.signalAll()
                    next
                }
            } ?: return
            // After the track has finished, items are drained without processing until end of
            // stream ends the thread.
            if (mayCommitPcm) {
                if (item == EndOfStreamItem) return
                continue
            }
            when (item) {
                is AudioFormatItem -> {
                    val generation = item.info
                    // hasVideo is captured from the active kinds at the first audio format. It
                    // decides between ABANDON and FAIL for all later audio failures.
                    val failures = failureState ?: AudioFailureState(
                        queue.lock.withLock { queue.activeKinds.contains(TrackKind.VIDEO) },
                    ).also { failureState = it }
                    val current = decoders.audioDecoder
                    // On a reopen, the old decoder is drained first so that its buffered audio is
                    // written before it is replaced.
                    if (item.flag && current != null && !drainAudio(current)) {
                        return
                    }
                    if (!mayCommitPcm) {
                        audioContext = generation.codec as String
                        val oldStream = decoders.audioStream
                        // Outside a reopen, the existing decoder is kept when element 1 of the
                        // primary LongArray, the sample rate, the channels and the secondary bytes
                        // (null counts as empty) all match.
                        if (!item.flag && current != null && oldStream != null) {
                            // 输出参数与旧流一致时沿用现有解码器。
                            val oldConfig = oldStream.config as Holder
                            val oldLayout = (oldConfig.primary as LongArray)[1].toInt()
                            val newConfig = generation.config as Holder
                            if (oldLayout == (newConfig.primary as LongArray)[1].toInt() &&
                                oldStream.sampleRate == generation.sampleRate &&
                                oldStream.channels == generation.channels
                            ) {
                                val oldExtra = oldConfig.secondary as ByteArray? ?: ByteArray(0)
                                val newExtra = newConfig.secondary as ByteArray? ?: ByteArray(0)
                                if (oldExtra.contentEquals(newExtra)) {
                                    continue
                                }
                            }
                        }
                        current?.close()
                        decoders.audioDecoder = null
                        // The rate is kept when it lies in 8_000..48_000 and is otherwise set to
                        // 48_000. Channels are clamped to 1..2, so 44_100 Hz stays, 96_000 Hz
                        // becomes 48_000 and 6 channels become 2.
                        val outputSampleRate =
                            generation.sampleRate.takeIf { it in 8_000..48_000 }
                                ?: 48_000
                        val outputChannels = generation.channels.coerceIn(1, 2)
                        // A native failure drops or fails the track according to hasVideo. A
                        // LinkageError is reported and ends the thread.
                        val audioDecoder = try {
                            AudioDecoder(
                                generation,
                                outputSampleRate,
                                outputChannels,
                            )
                        } catch (
                            error: CoreException,
                        ) {
                            val reason = AudioDropReason(audioContext)
                            val policy = if (failures.hasVideo) FailurePolicy.ABANDON else FailurePolicy.FAIL
                            if (
                                !failAudioTrack(
                                    reason,
                                    policy,
                                    error.message ?: "",
                                )
                            ) {
                                return
                            }
                            continue
                        } catch (
                            error: LinkageError,
                        ) {
                            reportError(toPlayerError(error), ATTStage.AUDIO)
                            return
                        }
                        decoders.audioDecoder = audioDecoder
                        decoders.audioStream = generation
                        if (cancelled) {
                            return
                        }
                        val desiredOutput = outputSampleRate to outputChannels
                        // The output is configured only when the rate and channel pair differs
                        // from the one last stored in decoders. Given the clamping above, the
                        // require always holds.
                        if (
                            decoders.audioFormat != desiredOutput
                        ) {
                            decoders.audioFormat = desiredOutput
                            require(outputSampleRate > 0 && outputChannels in 1..2) {
                                "音频输出格式无效 sampleRate=$outputSampleRate channels=$outputChannels"
                            }
                            // 按新格式重置音频输出；输出已释放或不可用时视为配置失败。
                            val configured = audioOutput.configure(outputSampleRate, outputChannels)
                            // If configuration fails, the track is finished and the rest of its
                            // items are skipped.
                            if (!configured) {
                                mayCommitPcm = true
                                dispatcher.onAudioFinished(this)
                            }
                        }
                    }
                }

                is PacketItem -> {
                    // Packets that arrive before any decoder exists, or after decoder creation has
                    // failed, are dropped without notice.
                    val ready = decoders.audioDecoder
                    val state = failureState
                    if (
                        ready != null && state != null
                    ) {
                        val blocks = try {
                            val decoded = ready.decode(item.packet)
                            state.consecutiveFailures = 0
                            decoded
                        } catch (
                            error: CoreException,
                        ) {
                            // A fatal error ends the thread. Failures 1 to 31 in a row skip the
                            // packet. The 32nd in a row abandons the track if video is present and
                            // fails playback otherwise. Any success resets the count.
                            if (error.isFatal()) {
                                reportError(error, ATTStage.AUDIO)
                                return
                            }
                            // 连续失败未达 32 次时跳过该包，否则放弃或终止音轨。
                            val policy = if (++state.consecutiveFailures < 32) {
                                FailurePolicy.CONTINUE
                            } else if (state.hasVideo) {
                                FailurePolicy.ABANDON
                            } else {
                                FailurePolicy.FAIL
                            }
                            if (policy != FailurePolicy.CONTINUE) {
                                val reason = AudioDropReason("decodeFailed", audioContext, 1)
                                if (!failAudioTrack(reason, policy, error.message ?: "")) {
                                    return
                                }
                            }
                            continue
                        }
                        for (block in blocks) {
                            if (mayCommitPcm) {
                                break
                            }
                            if (!queuePcm(block)) {
                                return
                            }
                        }
                    }
                }

                // Audio ignores discontinuities because its timing follows packet PTS and the
                // write floor.
                DiscontinuityItem -> Unit

                // At end of stream, the decoder is drained and held untimed audio is discarded and
                // logged. Audio-finished is signalled only if the flush was not cancelled. The
                // thread ends in every case.
                EndOfStreamItem -> {
                    val ownDecoder = decoders.audioDecoder
                    if (
                        ownDecoder != null && !drainAudio(ownDecoder)
                    ) {
                        return
                    }
                    if (mayCommitPcm) {
                        return
                    }
                    val held = audioPlane.chunks.size
                    audioPlane.chunks.clear()
                    audioPlane.heldUs = 0L
                    if (held > 0) {
                        ProbeLog.log(
                            5,
                            "audio_untimed_at_end",
                            "chunks" to held,
                        )
                    }
                    if (flushAudioOutput()) {
                        dispatcher.onAudioFinished(this)
                    }
                    return
                }

                is VideoFormatItem -> Unit
            }
        }
    }

    /**
     * 视频线程：以 10ms 超时轮询视频队列，按格式项创建或重配视频解码器并投喂数据包；
     * 队列暂空时推进视频解码器已有的待处理输出。
     */
    fun runVideoLoop() {
        // Unlike the audio loop, this loop wakes every 10 ms, so decoder output keeps moving while
        // no input arrives.
        while (true) {
            var interrupted = false
            // 取视频队列（下标 0）的下一项，最多等待 10ms。
            val item = try {
                queue.lock.withLock<QueueItem?> {
                    val pending = queue.queues[0]
                    val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(10L)
                    while (!queue.closed && pending.isEmpty()) {
                        val remaining = deadline - System.nanoTime()
                        if (remaining <= 0L) {
                            return@withLock null
                        }
                        try {
                            queue.condition.awaitNanos(remaining)
                        } catch (error: InterruptedException) {
                            interrupted = true
                        }
                    }
                    if (queue.closed) {
                        null
                    } else {
                        val next = pending.removeFirst()
                        queue.queuedBytes -= next.sizeBytes()
                        queue.condition.signalAll()
                        next
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }

            // A null result on a closed queue ends the thread. On a timeout, pending output of a
            // running decoder is polled.
            if (item == null) {
                val closed = queue.lock.withLock { queue.closed }
                if (closed) {
                    return
                }
                val videoDecoder = decoders.videoDecoder
                if (videoDecoder != null && !videoDecoder.isStopped()) {
                    videoDecoder.pollOutput()
                }
                continue
            }

            when (item) {
                is VideoFormatItem -> {
                    val track = item.info
                    val reopened = item.flag
                    val videoDecoder = decoders.videoDecoder
                    // The decoder is created from the first video format. A surface taken from the
                    // stage holder is passed to it, along with a codec selector and a native soft
                    // decoder constructor.
                    if (videoDecoder == null) {
                        // 首个视频格式：按当前设备创建视频解码器。
                        val owner = decoders
                        val frameCallback = owner.frameCallback
                        val realtime = clock.realtime
                        val videoStats = owner.videoStats
                        val candidates = VideoCodecs::candidates
                        val hardware = Build.HARDWARE
                        // True when the hardware or build strings match these values. It is passed
                        // to the codec selector.
                        val emulator = hardware == "ranchu" ||
                            hardware == "goldfish" ||
                            Build.FINGERPRINT.startsWith("generic") ||
                            Build.PRODUCT.startsWith("sdk_gphone")
                        val selector = CodecSelector(candidates, emulator)
                        val surface = (stage.primary as RenderTarget).inputSurface
                        val created = VideoDecoder(
                            track,
                            frameCallback,
                            selector,
                            { name, format -> CodecOutputReader(format.open(name, surface), track) },
                            ::NativeSoftVideoDecoder,
                            realtime,
                            videoStats,
                        )
                        // Resets the decoder with this pipeline's generation number and discards
                        // output before the start time.
                        created.reset(generation)
                        created.discardBeforeUs = startTimeUs
                        decoders.videoDecoder = created
                        decoders.videoStream = track
                        continue
                    }
                    val current = decoders.videoStream
                    // Outside a reopen, a format with a matching configuration keeps the current
                    // track. Otherwise the decoder is updated, and a native failure ends the
                    // thread.
                    if (!reopened && current != null && track.matchesConfig(current)) {
                        continue
                    }
                    try {
                        videoDecoder.updateTrack(track)
                    } catch (error: CoreException) {
                        reportError(error, ATTStage.DECODE)
                        return
                    }
                    decoders.videoStream = track
                }

                is PacketItem -> {
                    // 等待门闩打开；门闩中止时结束本线程。
                    val aborted = videoGate.lock.withLock {
                        // Each packet waits here, so no video is decoded before the gate opens.
                        // Cancel aborts the gate and ends the thread.
                        while (!videoGate.opened && !videoGate.aborted) {
                            videoGate.condition.awaitUninterruptibly()
                        }
                        videoGate.aborted
                    }
                    if (aborted) {
                        return
                    }
                    // Applied once, on the first packet after a discontinuity, and it only moves
                    // the position forward. With position 5_000_000, target 8_000_000 sets
                    // 8_000_000, while target 3_000_000 leaves it.
                    if (resetPending) {
                        resetPending = false
                        val target = seekTargetUs
                        if (target != Long.MIN_VALUE) {
                            val position = videoPositionUs
                            if (position == Long.MIN_VALUE || target > position) {
                                videoPositionUs = target
                            }
                        }
                    }
                    // Without a decoder, the packet is dropped.
                    val videoDecoder = decoders.videoDecoder ?: continue
                    try {
                        videoDecoder.decode(item.packet)
                    } catch (error: CoreException) {
                        // Non-fatal errors skip only this packet. Fatal errors are reported and
                        // end the thread.
                        if (!error.isFatal()) {
                            ProbeLog.log(
                                5,
                                "video_packet_failed",
                                "error" to error.message,
                            )
                            continue
                        }
                        reportError(error, ATTStage.DECODE)
                        return
                    }
                }

                DiscontinuityItem -> {
                    // A discontinuity leaves the position as is; the next packet applies the
                    // forward-only correction.
                    resetPending = true
                }

                // Drains the decoder and signals video end unless cancelled. The thread ends in
                // every case.
                EndOfStreamItem -> {
                    try {
                        decoders.videoDecoder?.drain()
                    } catch (error: CoreException) {
                        reportError(error, ATTStage.DECODE)
                        return
                    }
                    if (!cancelled) {
                        val state = dispatcher.state
                        dispatcher.update(this) { state.onVideoEnded() }
                    }
                    return
                }

                is AudioFormatItem -> Unit
            }
        }
    }
}
