/*
 * Decodes one video track. Each packet enters through decode. On first use, decode picks a
 * MediaCodec decoder by mime type, bit depth, frame size, a time-limited block list and hardware
 * preference, builds codec-specific data from Annex-B parameter sets, then queues input in
 * feedCodec and drains output to frameSink. Packets since the newest key frame the codec has
 * output are kept for replay. A watchdog trip or creation failure switches to the native software
 * decoder, which re-decodes them and skips timestamps already shown. A flushGeneration counter
 * under flushLock stops output callbacks from releasing buffers into a flushed or released codec.
 */
package decoder

import android.media.MediaCodec
import android.os.SystemClock
import codecs.DecoderSelector
import com.att.player.ATTDecoderPath
import com.att.player.core.BufferPool
import com.att.player.core.CoreException
import player.decoder.NativeSoftVideoDecoder
import decoder.SeekState
import com.att.player.core.SoftVideoJni
import player.decoder.DecodedVideoFrame
import player.decoder.TrackInfo
import player.decoder.VideoCodec
import media.MediaPacket
import media.StreamType
import app.player3.ProbeLog
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * H.264/H.265 decoder controller: MediaCodec with software fallback.
 */
internal class VideoDecoder(
    var track: TrackInfo,
    private val frameSink: (DecodeFrame) -> Unit,
    private val decoderSelector: DecoderSelector,
    private val codecFactory: (String, CodecFormat) -> CodecOutputReader,
    private val softwareFactory: (TrackInfo, BufferPool) -> NativeSoftVideoDecoder,
    private val forceSoftwareFlag: Boolean,
    private val pathListener: (ATTDecoderPath, WatchdogReason?) -> Unit
) {
    /**
     * The software decoder fills frames from this pool, and emitSoftware returns each frame's data
     * to it, either at once when the frame is dropped or when the sink calls the frame's release
     * callback.
     */
    internal val bufferPool = BufferPool()
    /**
     * Holds packets from the newest key frame whose output has been seen onward; decode appends
     * and trims it, and fallbackToSoftware replays and then clears it.
     */
    private val replayQueue = ArrayDeque<MediaPacket>()
    /**
     * Timestamps the codec has produced output for, added in drainOutput; decode trims the replay
     * queue back to a key frame found here, and fallbackToSoftware copies the set into skipKeys.
     */
    private val replayKeys = HashSet<Long>()
    private var replayBytes = 0L
    /**
     * While true, decode stores no packets; the next key frame clears the queue and resets this
     * flag.
     */
    private var replayOverflowed = false
    /**
     * With replayMaxBytes (32 × 1024 × 1024 = 33,554,432 bytes), exceeding either limit drops the
     * whole queue and suspends buffering.
     */
    private val replayMaxPackets = 600
    private val replayMaxBytes = 32L * 1024 * 1024
    /**
     * Timestamps emitSoftware drops once each, because MediaCodec already sent those frames to the
     * sink before the fallback.
     */
    private val skipKeys = HashSet<Long>()
    /**
     * Maps a queued timestamp to its packet duration, only for durations above zero; drainOutput
     * removes the entry when output with that timestamp arrives, and flush, reset and release
     * clear the map.
     */
    private val pendingTimestamps = HashMap<Long, Long>()
    /**
     * Used as watchdog counters: count is inputs queued since the last real output, seekMs is when
     * the stall timer started (-1 when not timing), and flags is the number of codec errors.
     */
    internal val inputStats = Cursor2().apply { seekMs = -1 }
    /**
     * Filled by dequeueOutput; drainOutput reads seekMs as the output timestamp, count as its size
     * and flags as the buffer flags.
     */
    private val outputInfo = Cursor2()
    /** Set once the codec has returned an end-of-stream output buffer. */
    private var outputEos = false
    /** Produced at least one output buffer since the codec was created. */
    private var hasOutput = false
    /**
     * Inputs queued but not yet answered by a non-empty output; drain uses a zero value to tell a
     * missing end-of-stream marker from a real stall.
     */
    private var queuedInputs = 0
    var codecName: String? = null
    /**
     * Set when codec-specific data was built for the codec last selected; fallbackToSoftware
     * charges that codec with a failure only when this is true.
     */
    var hasCodecSpecificData = false
    /**
     * True after construction, drain, reset and updateTrack, and at the start of a fallback
     * replay; packets are dropped until a key frame clears it.
     */
    private var awaitingKeyFrame = true
    private val clock: () -> Long = { SystemClock.uptimeMillis() }
    private var codec: CodecOutputReader? = null
    /**
     * Copied into every frame handed to the sink; only reset changes it.
     */
    @Volatile private var renderMode = 0
    var softwareDecoder: NativeSoftVideoDecoder? = null
    // Per-codec failure counts; repeated failures block a hardware codec for a while.
    val failureMemory = GestureTracker.shared
    /**
     * Changed only through setPath. Once it is SOFTWARE, decode sends every packet to
     * decodeSoftware, and nothing in this class selects MediaCodec again.
     */
    @Volatile var decoderPath = ATTDecoderPath.UNDETERMINED
    /**
     * Long.MIN_VALUE turns discarding off; any other value makes shouldDiscard drop frames that
     * end at or before it.
     */
    var discardBeforeUs = Long.MIN_VALUE
    val released = AtomicBoolean(false)
    /**
     * reset clears stopped but not released; either flag makes the decode and drain loops return
     * early.
     */
    val stopped = AtomicBoolean(false)
    /**
     * Guards flushGeneration and serialises output-buffer releases against flush and release of
     * the codec.
     */
    private val flushLock = Any()
    private var flushGeneration = 0
    /**
     * Frames handed to the sink whose release callback has not yet run; drain waits for zero
     * before flushing, and checkWatchdog keeps restarting the stall timer while it is positive.
     */
    private val pendingOutputs = AtomicInteger(0)
    /**
     * Monitor that output callbacks notify after decrementing pendingOutputs, so a waiting drain
     * wakes.
     */
    val outputLock = Any()
    // Callback errors are posted from an arbitrary thread; only a counter is accumulated there, and it is settled in checkWatchdog.
    private val pendingDecodeErrors = AtomicInteger(0)

    /**
     * reset clears stopped but not released; either flag makes the decode and drain loops return
     * early.
     */
    fun isStopped(): Boolean = released.get() || stopped.get()

    /** Whether a frame ends before `discardBeforeUs` and should be dropped; used for MediaCodec and software output alike. */
    private fun shouldDiscard(ptsUs: Long, durationUs: Long): Boolean {
        // Example with discardBefore 1040: pts 1000 with duration 33 ends at 1033 and is dropped;
        // pts 1010 with duration 33 ends at 1043 and is kept; with no duration, only the start is
        // compared, so pts 1039 is dropped.
        val discardBefore = discardBeforeUs
        if (discardBefore == Long.MIN_VALUE) return false
        return if (durationUs > 0) ptsUs + durationUs <= discardBefore else ptsUs < discardBefore
    }

    /**
     * Also resets the overflow flag, so buffering resumes with the next packet.
     */
    private fun clearReplay() {
        replayQueue.clear()
        replayBytes = 0
        replayOverflowed = false
        replayKeys.clear()
    }

    /**
     * Checks the MediaCodec watchdog counters; a non-null result means the caller should fall back
     * to software decoding. A negative seekMs means no stall is being timed.
     */
    private fun checkWatchdog(): WatchdogReason? {
        // Errors posted by output callbacks are folded into the same error count that
        // logCodecError raises on this thread.
        val pendingErrors = pendingDecodeErrors.getAndSet(0)
        repeat(pendingErrors) { inputStats.flags++ }
        val now = clock()
        val pendingCallbacks = pendingOutputs.get()
        // Order matters: three errors or 32 inputs without output trip the watchdog even when no
        // stall is being timed. The timeout is only checked after that. Example: seekMs 10,000 and
        // now 12,000 gives STALL_TIMEOUT, while now 11,999 gives NONE.
        val state = when {
            inputStats.flags >= 3 -> WatchdogState.DECODE_ERRORS
            inputStats.count >= 32 -> WatchdogState.PENDING_INPUTS
            inputStats.seekMs < 0 -> WatchdogState.NONE
            pendingCallbacks > 0 -> {
                // The frame sink still owns output buffers; restart the stall timer until they settle.
                inputStats.seekMs = now
                WatchdogState.NONE
            }
            now - inputStats.seekMs >= 2000 -> WatchdogState.STALL_TIMEOUT
            else -> WatchdogState.NONE
        }
        return when (state) {
            WatchdogState.NONE -> null
            WatchdogState.PENDING_INPUTS -> WatchdogReason.WATCHDOG_PENDING
            WatchdogState.STALL_TIMEOUT -> WatchdogReason.WATCHDOG_STALL
            WatchdogState.DECODE_ERRORS -> WatchdogReason.DECODE_ERRORS
        }
    }

    /**
     * On a configuration change the old decoder is drained first. A software decoder is replaced
     * directly; a MediaCodec is released, so the next decode selects a new one for the new track.
     * Replay, skip and key-frame state are reset in every case.
     */
    fun updateTrack(newTrack: TrackInfo) {
        if (!newTrack.matchesConfig(track)) {
            // Drain the old decoder before replacing it for the new configuration.
            drain()
            if (decoderPath == ATTDecoderPath.SOFTWARE) {
                softwareDecoder?.close()
                softwareDecoder = softwareFactory.invoke(newTrack, bufferPool)
            } else releaseCodec()
        }
        track = newTrack
        clearReplay()
        skipKeys.clear()
        awaitingKeyFrame = true
    }


    /** Feed one video packet. */
    fun decode(packet: MediaPacket) {
        // require throws IllegalArgumentException for a packet of any other stream type.
        require(packet.type == StreamType.VIDEO) { "视频解码器收到非视频包" }
        if (isStopped()) return
        // Decoding can only start from a key frame.
        if (awaitingKeyFrame) {
            // Non-key packets are dropped silently until a key frame arrives.
            if (!packet.keyFrame) return
            awaitingKeyFrame = false
        }
        if (decoderPath == ATTDecoderPath.SOFTWARE) {
            decodeSoftware(packet)
            return
        }
        // Checked only while the path is not yet SOFTWARE; the packet is passed on, so the
        // software decoder decodes it first.
        if (forceSoftwareFlag) {
            fallbackToSoftware(WatchdogReason.FORCED, packet)
            return
        }
        // Selection runs only when no codec exists. Each filter stage that leaves nothing ends in
        // a Failed result with its own reason, and any Failed result falls back to software.
        if (codec == null) {
            val mime = track.codec.mime
            // Candidates for this mime type, narrowed by bit depth, frame size and the failure memory.
            val candidates = decoderSelector.codecLister().filter {
                it.mime.equals(mime, ignoreCase = true) && !it.isAlias
            }
            val selection: DecoderSelection = if (candidates.isEmpty()) {
                DecoderSelector.failed("noDecoder", track)
            } else {
                // Up to 8 bits every candidate passes. Above that, the candidate must list profile
                // value 16 for H.264 or 2 for H.265.
                val depthMatches = candidates.filter { candidate ->
                    if (track.bitDepth <= 8) {
                        true
                    } else {
                        val profile = when (track.codec) {
                            VideoCodec.H264 -> 16
                            VideoCodec.H265 -> 2
                        }
                        profile in candidate.profiles
                    }
                }
                if (depthMatches.isEmpty()) {
                    DecoderSelector.failed("unsupported10Bit", track)
                } else {
                    val sizeMatches = depthMatches.filter { it.supportsSize(track.width, track.height) }
                    if (sizeMatches.isEmpty()) {
                        DecoderSelector.failed("unsupportedSize", track)
                    } else {
                        // A codec blocked less than 1,800,000 ms ago is excluded. When an expired
                        // block is lifted, its failures are set to 1, so one more charged failure
                        // in fallbackToSoftware reaches 2 and blocks it again.
                        val memory = decoderSelector.failureMemory
                        val unblocked = sizeMatches.filter { candidate ->
                            val name = candidate.name
                            val blocked = synchronized(memory) {
                                val entry = memory.entries["$name|$mime"]
                                val blockedAt = entry?.blockedAt
                                when {
                                    entry == null || blockedAt == null -> false
                                    memory.clock() - blockedAt < 1800000L -> true
                                    else -> {
                                        // The block has expired: allow the codec again.
                                        entry.blockedAt = null
                                        entry.failures = 1
                                        ProbeLog.log(
                                            4, "decoder_hw_unblocked",
                                            *arrayOf(Pair("codec", name), Pair("mime", mime))
                                        )
                                        false
                                    }
                                }
                            }
                            !blocked
                        }
                        if (unblocked.isEmpty()) {
                            DecoderSelector.failed("blocked", track)
                        } else {
                            // A candidate counts as hardware unless softwareOnly is true.
                            // Otherwise hardwareAccelerated decides, or the name when that is
                            // null. Example: "c2.android.avc.decoder" counts as software, a name
                            // starting with "arc." counts as hardware, and a name starting with
                            // neither "omx." nor "c2." counts as software.
                            val hardware = unblocked.firstOrNull { candidate ->
                                if (candidate.softwareOnly == true) {
                                    false
                                } else {
                                    candidate.hardwareAccelerated ?: run {
                                        // Without platform information, judge by the codec name.
                                        val lower = candidate.name.lowercase(Locale.ROOT)
                                        !(if (lower.startsWith("arc.")) false
                                        else lower.startsWith("omx.google.") ||
                                            lower.startsWith("omx.ffmpeg.") ||
                                            (lower.startsWith("omx.sec.") && lower.contains(".sw.")) ||
                                            lower == "omx.qcom.video.decoder.hevcswvdec" ||
                                            lower.startsWith("c2.android.") ||
                                            lower.startsWith("c2.google.") ||
                                            (!lower.startsWith("omx.") && !lower.startsWith("c2.")))
                                    }
                                }
                            }
                            when {
                                hardware != null -> DecoderSelection.Selected(hardware.name, true)
                                // With no hardware candidate, the first unblocked one is used only
                                // if software codecs are allowed, and it is recorded with hardware
                                // false.
                                decoderSelector.allowSoftware ->
                                    DecoderSelection.Selected(unblocked.first().name, false)
                                else -> DecoderSelector.failed("softwareOnly", track)
                            }
                        }
                    }
                }
            }
            // When selection fails, the current packet goes to the software decoder with
            // HARDWARE_UNAVAILABLE as the reason.
            when (selection) {
                is DecoderSelection.Failed -> {
                    fallbackToSoftware(WatchdogReason.HARDWARE_UNAVAILABLE, packet)
                    return
                }
                is DecoderSelection.Selected -> {
                    val width = track.width
                    val height = track.height
                    val kind = track.codec
                    val csd = track.videoDecoderConfig.secondary
                    // Parameter sets taken from the Annex-B codec config.
                    var csdBuffers: List<ByteArray> = emptyList()
                    // Scans for 00 00 01 start codes and records the index just after each. A
                    // four-byte code leaves a trailing zero on the previous unit, which the end
                    // loop trims. Example: 00 00 00 01 AA BB 00 00 00 01 CC DD gives starts 4 and
                    // 10. The first unit ends at 10 − 3 = 7, trimmed to 6 (length 2); the second
                    // ends at 12 (length 2).
                    if (csd != null && csd.isNotEmpty()) {
                        val starts = ArrayList<Int>()
                        var i = 0
                        while (i + 2 < csd.size) {
                            if (csd[i].toInt() == 0 && csd[i + 1].toInt() == 0 && csd[i + 2].toInt() == 1) {
                                i += 3
                                starts.add(i)
                                continue
                            }
                            i++
                        }
                        val ranges = ArrayList<NalUnit>(starts.size)
                        for ((n, start) in starts.withIndex()) {
                            var end = if (n + 1 < starts.size) starts[n + 1] - 3 else csd.size
                            while (end > start && csd[end - 1].toInt() == 0) end--
                            if (end > start) ranges.add(NalUnit(start, end - start))
                        }
                        // H.264 needs unit types 7 and 8, giving two buffers. H.265 needs 32, 33
                        // and 34, concatenated into one buffer. If any type is missing, csdBuffers
                        // stays empty and the codec is configured without it.
                        when (kind) {
                            VideoCodec.H264 -> {
                                val sps = NalUnits.extractNalUnits(ranges, csd, kind, 7)
                                if (sps != null) {
                                    val pps = NalUnits.extractNalUnits(ranges, csd, kind, 8)
                                    if (pps != null) {
                                        csdBuffers = listOf(sps, pps)
                                    }
                                }
                            }
                            VideoCodec.H265 -> {
                                val vps = NalUnits.extractNalUnits(ranges, csd, kind, 32)
                                if (vps != null) {
                                    val sps = NalUnits.extractNalUnits(ranges, csd, kind, 33)
                                    if (sps != null) {
                                        val pps = NalUnits.extractNalUnits(ranges, csd, kind, 34)
                                        if (pps != null) {
                                            csdBuffers = listOf(vps + sps + pps)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The input buffer size is the macroblock count × 768 / 4, with at least
                    // 1,048,576 bytes. Example: 1920×1080 gives 120 × 68 = 8,160 macroblocks and
                    // 1,566,720 bytes; 1280×720 gives 691,200, so the minimum applies.
                    val mbWidth = (track.width + 15) / 16
                    val maxInputSize = maxOf((track.height + 15) / 16 * mbWidth * 768 / 4, 1048576)
                    val localConfig = CodecFormat(mime, width, height, csdBuffers, maxInputSize)
                    // These are set before creation, so a creation failure's fallback already sees
                    // this codec's name and data flag.
                    codecName = selection.name
                    hasCodecSpecificData = csdBuffers.isNotEmpty()
                    // A busy codec and three listed creation exceptions each fall back to software
                    // with their own reason; any other exception propagates to the caller of
                    // decode.
                    val created = try {
                        codecFactory(selection.name, localConfig)
                    } catch (e: CodecBusyException) {
                        ProbeLog.log(
                            5, "decoder_mediacodec_busy",
                            *arrayOf(Pair("codec", selection.name), Pair("error", e.message))
                        )
                        fallbackToSoftware(WatchdogReason.CODEC_BUSY, packet)
                        return
                    } catch (e: IOException) {
                        reportCreateFailure(selection.name, e)
                        fallbackToSoftware(WatchdogReason.CODEC_CREATE_FAILED, packet)
                        return
                    } catch (e: IllegalArgumentException) {
                        reportCreateFailure(selection.name, e)
                        fallbackToSoftware(WatchdogReason.CODEC_CREATE_FAILED, packet)
                        return
                    } catch (e: IllegalStateException) {
                        reportCreateFailure(selection.name, e)
                        fallbackToSoftware(WatchdogReason.CODEC_CREATE_FAILED, packet)
                        return
                    }
                    // A fresh instance gets zeroed counters, so watchdog state from an earlier
                    // codec cannot trip this one.
                    codec = created
                    // New instance: start with fresh dispatch state.
                    hasOutput = false
                    outputEos = false
                    queuedInputs = 0
                    inputStats.count = 0
                    inputStats.seekMs = -1
                    inputStats.flags = 0
                    ProbeLog.log(
                        4, "decoder_mediacodec",
                        *arrayOf(
                            Pair("codec", created.codecName),
                            Pair("hardware", selection.hardware), Pair("csd", csdBuffers.size)
                        )
                    )
                    setPath(ATTDecoderPath.MEDIA_CODEC, null)
                }
            }
        }
        // Buffer the bitstream before feeding the codec so a watchdog switch can reconstruct the
        // decoder from the last key frame.
        if (replayOverflowed && packet.keyFrame) {
            // A key frame starts a new replay window after an overflow.
            clearReplay()
        }
        if (!replayOverflowed) {
            replayQueue.addLast(packet)
            replayBytes += packet.data.size
            // Packets before the newest key frame that the codec has already output are no longer needed.
            var lastKey = replayQueue.size - 1
            while (lastKey > 0 && !(replayQueue[lastKey].keyFrame && replayQueue[lastKey].key() in replayKeys)) lastKey--
            repeat(lastKey) {
                val removed = replayQueue.removeFirst()
                replayBytes -= removed.data.size
                replayKeys.remove(removed.key())
            }
            if (replayQueue.size > replayMaxPackets || replayBytes > replayMaxBytes) {
                ProbeLog.log(
                    5,
                    "decoder_replay_overflow",
                    *arrayOf(Pair("packets", replayQueue.size), Pair("bytes", replayBytes))
                )
                clearReplay()
                // Stop buffering until the next key frame.
                replayOverflowed = true
            }
        }
        val codec = codec ?: return
        val watchdogReason = feedCodec(codec, packet)
        // No packet is passed because this one is already in the replay queue unless buffering is
        // suspended.
        if (watchdogReason != null) fallbackToSoftware(watchdogReason, null)
    }

    /**
     * Queues one packet, draining output while no input slot is free, until the packet is queued
     * or the watchdog asks for a fallback.
     */
    private fun feedCodec(codec: CodecOutputReader, packet: MediaPacket): WatchdogReason? {
        // Each pass waits up to 10 ms for an input slot. A dequeue error is counted and treated
        // like a busy codec.
        while (!isStopped()) {
            val index = try {
                codec.codec.dequeueInputBuffer(10_000)
            } catch (e: IllegalStateException) {
                logCodecError("dequeue_input", e)
                MediaCodec.INFO_TRY_AGAIN_LATER
            }
            // Only one queue attempt is made per packet. FAILED drops the packet, and the error it
            // counted is weighed by checkWatchdog; TOO_LARGE falls back at once.
            if (index >= 0) {
                when (queueInput(codec, index, packet.key(), packet.data, packet)) {
                    InputResult.QUEUED -> {
                        val now = clock()
                        inputStats.count++
                        if (inputStats.seekMs < 0) inputStats.seekMs = now
                    }
                    InputResult.TOO_LARGE -> return WatchdogReason.INPUT_TOO_LARGE
                    InputResult.FAILED -> Unit
                }
                drainOutput(codec, 0)
                return checkWatchdog()
            }
            // While no slot is free the stall timer runs, so a codec that never frees a slot trips
            // STALL_TIMEOUT after 2000 ms.
            val now = clock()
            if (inputStats.seekMs < 0) inputStats.seekMs = now
            // Drain first so the decoder can release an input slot, then check for a stall.
            drainOutput(codec, 0)
            checkWatchdog()?.let { return it }
        }
        // Reached only when stopped; no fallback is requested.
        return null
    }

    private fun queueInput(
        codec: CodecOutputReader,
        index: Int,
        pts: Long,
        data: ByteArray,
        packet: MediaPacket
    ): InputResult {
        // The key() value of the packet is the timestamp given to the codec, and drainOutput
        // matches output against it in replayKeys and pendingTimestamps.
        try {
            val input = codec.codec.getInputBuffer(index)
                ?: error("MediaCodec 输入槽 $index 没有缓冲")
            input.clear()
            // A packet larger than the codec's input buffer cannot be queued.
            if (data.size > input.remaining()) {
                ProbeLog.log(
                    6, "decoder_input_too_large",
                    *arrayOf(Pair("size", data.size), Pair("capacity", input.remaining()))
                )
                return InputResult.TOO_LARGE
            }
            input.put(data)
            codec.codec.queueInputBuffer(
                index,
                0,
                data.size,
                pts,
                if (packet.keyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
            )
            queuedInputs++
            if (packet.durationUs > 0) pendingTimestamps[pts] = packet.durationUs
            return InputResult.QUEUED
        } catch (e: IllegalStateException) {
            // Counted as a codec error; the watchdog decides on a fallback.
            logCodecError("queue_input", e)
            return InputResult.FAILED
        }
    }

    /**
     * Only the first dequeue waits timeoutUs; later ones use 0. The loop continues past format and
     * buffer-change notices and returns on any other negative index or when stopped.
     */
    private fun drainOutput(codec: CodecOutputReader, timeoutUs: Long) {
        var timeout = timeoutUs
        while (!isStopped()) {
            val index = try {
                codec.dequeueOutput(outputInfo, timeout)
            } catch (e: IllegalStateException) {
                logCodecError("dequeue_output", e)
                return
            }
            if (index >= 0) {
                val endOfStream = outputInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                if (endOfStream) outputEos = true
                // outputEos is set even for an empty end-of-stream buffer, which drain waits for;
                // only a non-empty buffer counts as progress.
                if (endOfStream && outputInfo.count == 0) {
                    // An empty end-of-stream buffer carries no frame.
                    releaseOutput(codec, index)
                } else {
                    if (queuedInputs > 0) queuedInputs--
                    // A real output buffer proves the decoder is making progress: clear the stall counters.
                    inputStats.count = 0
                    inputStats.seekMs = -1
                    inputStats.flags = 0
                    hasOutput = true
                    val pts = outputInfo.seekMs
                    // The timestamp is recorded even when the frame is then discarded, because the
                    // codec has consumed its input.
                    replayKeys.add(pts)
                    val duration = pendingTimestamps.remove(pts)
                    if (shouldDiscard(pts, duration ?: 0)) {
                        releaseOutput(codec, index)
                    } else {
                        // The callback releases the buffer only if no flush or release happened
                        // since output. It always decrements pendingOutputs and wakes a waiting
                        // drain. Its errors go to pendingDecodeErrors because it may run on
                        // another thread.
                        val flushGen = synchronized(flushLock) { flushGeneration }
                        pendingOutputs.incrementAndGet()
                        frameSink(
                            CodecFrame(pts, codec.width, codec.height, renderMode) { render: Boolean ->
                                // Buffers from before a flush belong to the old generation and are not released.
                                synchronized(flushLock) {
                                    if (flushGeneration == flushGen) {
                                        try {
                                            codec.codec.releaseOutputBuffer(index, render)
                                        } catch (e: IllegalStateException) {
                                            pendingDecodeErrors.incrementAndGet()
                                        }
                                    }
                                }
                                pendingOutputs.decrementAndGet()
                                synchronized(outputLock) { (outputLock as Object).notifyAll() }
                            }
                        )
                    }
                }
            } else if (index != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED &&
                index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
            ) {
                return
            }
            timeout = 0
        }
    }

    /**
     * Queues an end-of-stream marker and waits for its output, timing both phases with the stall
     * watchdog. Then it falls back, or waits for the sink to return every buffer and flushes. The
     * software decoder is drained and flushed after that, whichever path is active.
     */
    fun drain() {
        if (isStopped()) return
        val codec = codec
        if (codec != null) {
            var watchdogReason: WatchdogReason? = null
            // Queue the end-of-stream marker, draining output while no input slot is free.
            while (!isStopped()) {
                val index = try {
                    codec.codec.dequeueInputBuffer(10_000)
                } catch (e: IllegalStateException) {
                    logCodecError("dequeue_input", e)
                    MediaCodec.INFO_TRY_AGAIN_LATER
                }
                if (index >= 0) {
                    try {
                        codec.codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        val now0 = clock()
                        if (inputStats.seekMs < 0) inputStats.seekMs = now0
                        break
                    } catch (e: IllegalStateException) {
                        logCodecError("queue_eos", e)
                    }
                } else {
                    val now0 = clock()
                    if (inputStats.seekMs < 0) inputStats.seekMs = now0
                }
                drainOutput(codec, 0)
                watchdogReason = checkWatchdog()
                if (watchdogReason != null) break
            }
            if (watchdogReason == null) {
                // Wait for the end-of-stream output buffer.
                while (!isStopped() && !outputEos) {
                    drainOutput(codec, 10_000)
                    if (outputEos) break
                    if (inputStats.seekMs < 0) inputStats.seekMs = clock()
                    watchdogReason = checkWatchdog()
                    if (watchdogReason != null) break
                }
            }
            if (isStopped()) return
            // A stall after output was produced and every queued input was answered is treated as a
            // missing end-of-stream marker rather than a decoder failure.
            val eosTimeout = watchdogReason == WatchdogReason.WATCHDOG_STALL && hasOutput && queuedInputs == 0
            if (eosTimeout) {
                ProbeLog.log(5, "decoder_eos_timeout", *arrayOf(Pair("codec", codec.codecName)))
            }
            if (watchdogReason != null && !eosTimeout) {
                fallbackToSoftware(watchdogReason, null)
            } else if (!hasOutput && inputStats.count > 0) {
                fallbackToSoftware(WatchdogReason.WATCHDOG_PENDING, null)
            } else {
                // Wait until the frame sink has handed back every output buffer.
                synchronized(outputLock) {
                    // Waits in 10 ms slices so a stop still ends the wait.
                    while (pendingOutputs.get() > 0 && !isStopped()) (outputLock as Object).wait(10)
                }
                synchronized(flushLock) {
                    // Incremented together with the flush under the same lock, so a late callback
                    // sees the new generation and skips its release.
                    flushGeneration++
                    try {
                        codec.codec.flush()
                    } catch (e: IllegalStateException) {
                        logCodecError("flush", e)
                    }
                }
                // Per-instance counters are cleared because flushed inputs will never produce
                // output.
                outputEos = false
                queuedInputs = 0
                pendingTimestamps.clear()
                inputStats.count = 0
                inputStats.seekMs = -1
                inputStats.flags = 0
            }
        }
        val soft = softwareDecoder
        if (soft != null) {
            try {
                val handle = soft.nativeHandle()
                try {
                    // Called with no data and Long.MIN_VALUE timestamps; frames it returns pass
                    // through emitSoftware, and the native flush runs even when this throws.
                    soft.sendAndReceive(null, Long.MIN_VALUE, Long.MIN_VALUE, 0L, false, ::emitSoftware)
                } finally {
                    SoftVideoJni.flush(handle)
                }
            } catch (error: CoreException) {
                // A recoverable CoreException is rethrown to the caller; any other is logged and
                // drain continues.
                if (error.isRecoverable) throw error
                ProbeLog.log(
                    5, "decoder_soft_drain_failed",
                    *arrayOf(Pair("error", error.message))
                )
            }
        }
        clearReplay()
        awaitingKeyFrame = true
    }

    private fun reportCreateFailure(codecName: String, e: Exception) {
        ProbeLog.log(
            6, "decoder_mediacodec_create_failed",
            *arrayOf(Pair("codec", codecName), Pair("error", e.toString()))
        )
    }

    /**
     * Raises the watchdog error count directly, so it is meant for the decoding thread; output
     * callbacks use pendingDecodeErrors instead.
     */
    private fun logCodecError(where: String, e: IllegalStateException) {
        ProbeLog.log(5, "decoder_mediacodec_error", *arrayOf(Pair("where", where), Pair("error", e.toString())))
        inputStats.flags++
    }

    /**
     * Return an output buffer to the codec under the flush lock so it cannot race a flush.
     */
    private fun releaseOutput(codec: CodecOutputReader, index: Int) {
        synchronized(flushLock) {
            try {
                codec.codec.releaseOutputBuffer(index, false)
            } catch (e: IllegalStateException) {
                logCodecError("release_output", e)
            }
        }
    }

    /** Hands on output the codec has ready without feeding input (the pipeline polls while its queue is empty). */
    fun pollOutput() {
        // Does nothing when only the software decoder is active.
        if (!isStopped()) codec?.let { drainOutput(it, 0L) }
    }

    /**
     * Flushes whichever decoders exist, clears the stopped flag and takes a new render mode. The
     * codec instance, decoderPath and hasOutput are kept, and decoding waits for a key frame
     * again.
     */
    fun reset(renderMode: Int) {
        codec?.let {
            // Bump the flush generation so outstanding output callbacks no longer release into the flushed codec.
            synchronized(flushLock) {
                flushGeneration++
                try {
                    it.codec.flush()
                } catch (e: IllegalStateException) {
                    logCodecError("flush", e)
                }
            }
        }
        softwareDecoder?.let { SoftVideoJni.flush(it.nativeHandle()) }
        stopped.set(false)
        this.renderMode = renderMode
        clearReplay()
        skipKeys.clear()
        queuedInputs = 0
        pendingTimestamps.clear()
        inputStats.count = 0
        inputStats.seekMs = -1
        inputStats.flags = 0
        outputEos = false
        awaitingKeyFrame = true
    }

    private fun setPath(path: ATTDecoderPath, reason: WatchdogReason?) {
        // Repeated calls with the same path neither log nor notify pathListener.
        if (decoderPath == path) return
        decoderPath = path
        val wireName = path.wireName
        ProbeLog.log(
            4, "decoder_path",
            *arrayOf(Pair("path", wireName), Pair("reason", reason?.label))
        )
        pathListener(path, reason)
    }

    /**
     * skipKeys.remove drops each skipped timestamp only once. A frame passed to the sink owns its
     * buffer until the sink calls the release callback, which recycles the buffer into the pool.
     */
    internal fun emitSoftware(frame: DecodedVideoFrame) {
        if (skipKeys.remove(frame.presentationTimeUs)) {
            // Already output by MediaCodec before the fallback.
            bufferPool.recycle(frame.data)
        } else if (shouldDiscard(frame.presentationTimeUs, frame.durationUs)) {
            bufferPool.recycle(frame.data)
        } else {
            val buffer = frame.data
            frameSink(
                SoftwareFrame(
                    frame.presentationTimeUs, frame.width, frame.height, renderMode, buffer, frame.rotationDegrees, frame.ownerState
                ) { bufferPool.recycle(buffer) }
            )
        }
    }

    /**
     * Returns false when no software decoder exists or a non-recoverable error occurs;
     * fallbackToSoftware reads false as a replay that did not succeed.
     */
    private fun decodeSoftware(packet: MediaPacket): Boolean {
        val soft = softwareDecoder ?: return false
        return try {
            soft.sendAndReceive(
                packet.data, packet.ptsUs, packet.dtsUs, packet.durationUs, packet.keyFrame, ::emitSoftware
            )
            true
        } catch (error: CoreException) {
            if (error.isRecoverable) throw error
            ProbeLog.log(5, "decoder_soft_packet_failed", *arrayOf(Pair("pts", packet.ptsUs), Pair("error", error.message)))
            false
        }
    }

    private fun fallbackToSoftware(reason: WatchdogReason, packet: MediaPacket?) {
        // Create the software decoder before releasing the codec; a creation failure is rethrown to the caller.
        val soft = try {
            // The new decoder is created before the codec is released, so a creation failure
            // leaves MediaCodec state unchanged.
            softwareFactory(track, bufferPool)
        } catch (error: CoreException) {
            ProbeLog.log(
                6, "decoder_soft_create_failed",
                *arrayOf(Pair("reason", reason.label), Pair("error", error.message))
            )
            throw error
        }
        // Only a codec that was configured with codec-specific data is charged with the failure.
        val codecSpecificCsd = if (reason.secure && hasCodecSpecificData) codecName else null
        releaseCodec()
        softwareDecoder = soft
        // Frames MediaCodec has already output are not shown again when the replay decodes them.
        skipKeys.clear()
        skipKeys.addAll(replayKeys)
        // The current packet is replayed first, then the buffered packets in arrival order.
        val replay = listOfNotNull(packet) + replayQueue.toList()
        clearReplay()
        ProbeLog.log(
            4, "decoder_fallback",
            *arrayOf(Pair("reason", reason.label), Pair("replay", replay.size))
        )
        setPath(ATTDecoderPath.SOFTWARE, reason)
        // The replay must start at a key frame. Example: [P, K, P] skips the first P, decodes K
        // and P, but leaves replayed false, so the codec is not charged.
        awaitingKeyFrame = true
        var replayed = replay.isNotEmpty()
        for (queued in replay) {
            val accepted = if (awaitingKeyFrame) {
                if (!queued.keyFrame) {
                    false
                } else {
                    awaitingKeyFrame = false
                    decodeSoftware(queued)
                }
            } else {
                decodeSoftware(queued)
            }
            if (!accepted) replayed = false
        }
        // The software decoder handled the stream, so the hardware codec is blamed; repeated failures block it.
        if (codecSpecificCsd != null && replayed) {
            val memory = failureMemory
            val mime = track.codec.mime
            synchronized(memory) {
                val key = "$codecSpecificCsd|$mime"
                val entry = memory.entries.getOrPut(key) { BlockEntry(0, null) }
                // Example: the first charged fallback makes failures 1; the second makes it 2 and
                // blocks the codec for 1,800,000 ms from memory.clock().
                if (++entry.failures >= 2 && entry.blockedAt == null) {
                    entry.blockedAt = memory.clock()
                    ProbeLog.log(
                        5, "decoder_hw_blocked",
                        *arrayOf(
                            Pair("codec", codecSpecificCsd),
                            Pair("mime", mime),
                            Pair("failures", entry.failures),
                            Pair("ttlMs", 1800000L)
                        )
                    )
                }
            }
        }
    }

    /** Stops the MediaCodec instance, if any, before it is released. */
    fun stopCodec() {
        // A stop error is logged and counted like any other codec error.
        try {
            codec?.codec?.stop()
        } catch (e: IllegalStateException) {
            logCodecError("stop", e)
        }
    }

    /**
     * Releases the MediaCodec instance and resets its per-instance state.
     */
    fun releaseCodec() {
        // Bumping the generation first makes outstanding output callbacks skip releasing buffers
        // of the released codec. decoderPath is not changed here.
        val existing = codec ?: return
        synchronized(flushLock) {
            flushGeneration++
        }
        existing.codec.release()
        codec = null
        hasOutput = false
        outputEos = false
        queuedInputs = 0
        pendingTimestamps.clear()
        inputStats.count = 0
        inputStats.seekMs = -1
        inputStats.flags = 0
    }
}
