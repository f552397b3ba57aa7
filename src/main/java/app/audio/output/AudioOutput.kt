/*
 * Turns decoded PCM into AudioTrack playback with speed change and a reported playback time.
 * writeBuffer feeds each chunk into the Sonic stretcher under `lock`, drains its output into an
 * AudioTimeline chunk stamped with a presentation time, then waitForDrain writes timeline frames
 * to the track without blocking until all are accepted. getPlaybackPositionUs maps the tracker's
 * played-frame count back through the timeline chunks to a timestamp. configure must run first;
 * configure and reset bump `generation` so waiting writers give up. A failed write or play
 * rebuilds the track from the played position once, and a second failure before playback advances
 * marks the output failed for good.
 */
package app.audio.output

import android.media.AudioTrack
import app.player3.PlayerMessageTask
import app.player3.PlayerPoster
import app.player3.ProbeLog
import kotlin.math.abs

/**
 * 基于 AudioTrack 的 PCM 音频输出：经 Sonic 变速后排入时间线，非阻塞写入 AudioTrack，
 * 并按已播放帧数换算当前播放时间。写入失败时按已播放进度重建一次 AudioTrack。
 */
class AudioOutput(private val playbackClock: PlayerPoster) {

    /**
     * Guards all mutable state; waitForDrain waits on it, and play, reset, configure, release and
     * handleTrackLost call notifyAll so waiting writers re-check their state.
     */
    @JvmField val lock = Object()

    /**
     * Set only by configure; used to turn frame counts into microseconds and frame indices into
     * sample offsets (frames * channels).
     */
    var sampleRate = 0
    var channels = 0

    /**
     * audioTrack and tracker are set and cleared together; when both are null there is no track
     * and writeNextChunk reports FAILED.
     */
    private var audioTrack: AudioTrackHolder? = null
    private var tracker: AudioPositionTracker? = null
    var timeline: AudioTimeline? = null

    /**
     * Null until configure, and writeBuffer throws IllegalStateException while it is null.
     */
    var sonicStretcher: Sonic? = null
    /**
     * Makes each new track from sampleRate and channels; a failure arrives as
     * AudioOutputException, which createTrack turns into a reason string.
     */
    private val pacer: AudioTrackFactory = AudioTrackHolder.DEFAULT_FACTORY
    private val nanoClock: () -> Long = { System.nanoTime() }

    /** play 后为 true, pause 后为 false;重建或重置后据此决定是否 play。 */
    private var playWhenReady = false

    /**
     * Frames the current track has accepted; cleared whenever a new track is made, and the played
     * position is capped at it before the timeline is advanced.
     */
    private var framesWritten = 0L

    /**
     * Writers capture this under the lock and stop waiting once reset or configure increments it.
     */
    private var generation = 0
    private var released = false
    /**
     * Set only by handleTrackLost and never cleared here, so configure, play and waitForDrain all
     * refuse to run afterwards.
     */
    private var failed = false
    /**
     * Set when an ended timeline has been fully written while paused; the next startTrack then
     * calls stopTrack so the track plays out its buffer and stops.
     */
    private var pendingResume = false

    /**
     * 首块音频帧的时间戳;[Long.MIN_VALUE] 表示尚未开始
     */
    private var startTimeUs = Long.MIN_VALUE

    /**
     * 重同步后送入 Sonic 的输入帧数
     */
    private var framesSinceResync = 0L

    /**
     * 重同步后从 Sonic 取出并排入时间线的帧数
     */
    private var framesSubmitted = 0L

    /**
     * setPlaybackSpeed changes only targetSpeed; applySpeed copies it into speed on the next
     * writeBuffer or resumeAfterRewrite.
     */
    var speed = 1.0f
    private var targetSpeed = 1.0f
    private var volume = 1.0f
    /**
     * Cleared by rebuildTrack and set again once the new track reports played frames; a rebuild
     * request while it is false gives up instead of rebuilding again.
     */
    var started = true

    /**
     * Permanent loss: drops the track, sets failed and wakes waiters so they exit.
     */
    fun handleTrackLost(reason: String) {
        failed = true
        audioTrack?.track?.release()
        audioTrack = null
        tracker = null
        ProbeLog.log(6, "audio_output_lost", "reason" to reason)
        lock.notifyAll()
    }

    /**
     * A chunk with timestamp Long.MIN_VALUE just continues from the frame count, but it may not be
     * the very first chunk; the first timed chunk sets the base time.
     */
    fun onPresentationTime(ptsUs: Long) {
        if (ptsUs == Long.MIN_VALUE) {
            check(startTimeUs != Long.MIN_VALUE) { "第一块音频没有时间戳(应先由 LeadingUntimedAudio 定出 pts)" }
            return
        }
        val base = startTimeUs
        if (base == Long.MIN_VALUE) {
            startTimeUs = ptsUs
            return
        }
        // Expected time of this chunk from the input frames counted since the base. Example: base
        // 0, 48000 Hz and 96000 frames give 2,000,000 µs; a pts of 2,050,000 drifts 50 ms and is
        // ignored, while 2,200,000 triggers a resync.
        val expectedUs = framesSinceResync * 1_000_000L / sampleRate + base
        val drift = ptsUs - expectedUs
        if (abs(drift) <= 100_000L) return
        if (ProbeLog.debugEnabled) {
            ProbeLog.debug(
                "audio_resync",
                "expectedUs" to expectedUs,
                "ptsUs" to ptsUs,
            )
        }
        // Stretches the input still held by Sonic under the old timing before the base moves to
        // the new pts.
        flushSonic()
        startTimeUs = ptsUs
        framesSinceResync = 0L
        framesSubmitted = 0L
    }

    /**
     * Flushes before switching so frames already inside Sonic are stretched and stamped at the
     * speed they were queued with.
     */
    fun applySpeed() {
        if (targetSpeed == speed) return
        flushSonic()
        speed = targetSpeed
        sonicStretcher?.let { stretcher ->
            require(speed > 0f && !speed.isInfinite() && !speed.isNaN()) { "Sonic speed 无效 $speed" }
            stretcher.speed = speed
        }
        ProbeLog.log(4, "audio_speed", "speed" to speed)
    }

    /**
     * Moves every ready Sonic output frame into one timeline chunk, stamped at the start time plus
     * the duration of the frames already submitted since the last resync.
     */
    fun drainSonic() {
        val stretcher = sonicStretcher ?: return
        val timelineRef = timeline ?: return
        val availableFrames = stretcher.outputFrames
        if (availableFrames <= 0) return
        val samples = ShortArray(channels * availableFrames)
        // 取出 Sonic 全部输出,并把其余输出前移
        val copiedSamples = availableFrames * stretcher.channels
        System.arraycopy(stretcher.outputBuffer, 0, samples, 0, copiedSamples)
        stretcher.outputFrames -= availableFrames
        val outputBuffer = stretcher.outputBuffer
        System.arraycopy(outputBuffer, copiedSamples, outputBuffer, 0, stretcher.outputFrames * stretcher.channels)
        // The chunk time is startTimeUs plus the timeline's durationUs of framesSubmitted at the
        // current speed, so chunks follow each other without gaps.
        timelineRef.append(startTimeUs + timelineRef.durationUs(framesSubmitted, speed), availableFrames, speed, samples)
        framesSubmitted += availableFrames.toLong()
    }

    /**
     * 创建 AudioTrack 与位置跟踪器;失败返回原因,成功返回 `null`。
     */
    fun createTrack(): String? {
        val holder = try {
            pacer.createTrack(sampleRate, channels)
        } catch (e: AudioOutputException) {
            return "create: ${e.message}"
        }
        // A new track takes the stored volume, so setVolume calls made while no track existed
        // still apply.
        holder.track.setVolume(volume)
        audioTrack = holder
        tracker = AudioPositionTracker(holder, nanoClock)
        // A new track holds nothing yet, so the count of accepted frames starts over.
        framesWritten = 0L
        ProbeLog.log(
            4,
            "audio_output_created",
            "sampleRate" to sampleRate,
            "channels" to channels,
            "bufferFrames" to holder.bufferFrames,
        )
        return null
    }

    /**
     * Forces Sonic to emit what remains of its input, drains it, then moves the base time past the
     * input counted so far so later timestamps keep lining up.
     */
    fun flushSonic() {
        val stretcher = sonicStretcher ?: return
        val pending = stretcher.inputFrames
        if (pending > 0) {
            if (pending == 0) {
                stretcher.skipFrames = 0
            } else {
                // 补静音把残余输入推出,输出帧数截断到按速度应得的长度
                val expectedOutput = stretcher.outputFrames + (pending / stretcher.speed + 0.5f).toInt()
                // Appends twice the Sonic buffer size of silent frames so processBuffer has enough
                // input to push the real frames out.
                val padding = stretcher.bufferSize * 2
                val input = ensureInput(stretcher, padding)
                val start = stretcher.inputFrames
                val channelCount = stretcher.channels
                input.fill(0, start * channelCount, (start + padding) * channelCount)
                stretcher.inputFrames += padding
                stretcher.processBuffer()
                if (stretcher.outputFrames > expectedOutput) {
                    stretcher.outputFrames = expectedOutput
                }
                stretcher.inputFrames = 0
                stretcher.skipFrames = 0
            }
            drainSonic()
        }
        val base = startTimeUs
        // Rebases on the input consumed since the last resync. Example: base 1,000,000 µs and
        // 24000 frames at 48000 Hz give a new base of 1,500,000 µs.
        if (base != Long.MIN_VALUE) startTimeUs = framesSinceResync * 1_000_000L / sampleRate + base
        framesSinceResync = 0L
        framesSubmitted = 0L
    }

    /**
     * 在锁内调用:释放旧 track,按已播放进度重排时间线后重建并补写。
     * 播放推进前只重建一次,否则禁用输出并返回原因;未配置时返回 `null`。
     */
    fun rebuildTrack(reason: String): String? {
        if (failed) return null
        val timelineRef = timeline
        if (timelineRef == null) {
            ProbeLog.log(5, "audio_output_failure_unconfigured", "reason" to reason)
            return null
        }
        // Recovery starts from the old tracker's position, capped at the frames that track
        // actually accepted.
        val recoveredFrames = tracker?.getPositionUs() ?: 0L
        val safeRecoveredFrames = minOf(recoveredFrames, framesWritten)
        audioTrack?.track?.release()
        audioTrack = null
        tracker = null
        // A second failure before the rebuilt track has reported played frames is treated as a
        // permanent loss.
        if (!started) {
            handleTrackLost(reason)
            return reason
        }
        started = false
        ProbeLog.log(5, "audio_output_rebuild", "reason" to reason)
        timelineRef.advanceTo(safeRecoveredFrames)
        val endTime = timelineRef.lastTimeUs
        // Collected before the chunks are cleared: every chunk not fully played, paired with how
        // many of its frames were already consumed.
        val pending = timelineRef.chunks
            .filter { it.startFrame + it.frames > safeRecoveredFrames }
            .map { it to (safeRecoveredFrames - it.startFrame).coerceIn(0L, it.frames.toLong()).toInt() }
        val ended = timelineRef.ended
        timelineRef.chunks.clear()
        timelineRef.totalFrames = 0L
        timelineRef.lastTimeUs = endTime
        timelineRef.ended = false
        for ((chunk, consumedFrames) in pending) {
            val remaining = chunk.frames - consumedFrames
            if (remaining > 0) {
                // Keeps only the unplayed tail. Example: a 500-frame chunk starting at frame 1000
                // with 1200 recovered has 200 consumed, so 300 frames are re-appended at
                // chunk.timeUs plus the duration of those 200 frames.
                val samples = chunk.samples.copyOfRange(consumedFrames * channels, chunk.frames * channels)
                timelineRef.append(
                    timelineRef.durationUs(consumedFrames.toLong(), chunk.speed) + chunk.timeUs,
                    remaining,
                    chunk.speed,
                    samples,
                )
            }
        }
        // Restores the ended flag cleared above, so an ended stream still stops after the
        // re-appended frames.
        if (ended) timelineRef.ended = true
        framesWritten = 0L
        createTrack()?.let { nested ->
            val combined = "$reason; rebuild $nested"
            handleTrackLost(combined)
            return combined
        }
        // Refills the new track right away so it has data before it is started.
        val writeResult = writeNextChunk()
        if (writeResult.first == WriteState.FAILED) {
            val combined = "$reason; rewrite write=${writeResult.second}"
            handleTrackLost(combined)
            return combined
        }
        // If the whole ended timeline is already in the track, the next start must stop it so it
        // plays out and finishes.
        pendingResume = timelineRef.ended && framesWritten >= timelineRef.totalFrames
        return if (playWhenReady) startTrack() else null
    }

    /**
     * Drops all queued audio and Sonic state, and aborts waiting writers by bumping generation.
     */
    fun reset() {
        val reason: String?
        synchronized(lock) {
            generation++
            pendingResume = false
            timeline?.let {
                it.chunks.clear()
                it.totalFrames = 0L
                it.lastTimeUs = Long.MIN_VALUE
                it.ended = false
            }
            sonicStretcher?.let {
                it.inputFrames = 0
                it.outputFrames = 0
                it.skipFrames = 0
                it.prevMinDiff = 0
                it.pitchPeriod = 0
                it.minDiff = 0
                it.maxDiff = 0
            }
            startTimeUs = Long.MIN_VALUE
            framesSinceResync = 0L
            framesSubmitted = 0L
            framesWritten = 0L
            val holder = audioTrack
            // Track work is skipped when there is no track, or the output is released or failed;
            // otherwise the track is flushed, released and made again, and started if playback was
            // requested.
            reason = if (holder == null || failed || released) null else {
                holder.track.pause()
                holder.track.flush()
                holder.track.release()
                audioTrack = null
                tracker = null
                val createFailure = createTrack()
                if (createFailure != null) rebuildTrack(createFailure)
                else if (playWhenReady) startTrack() else null
            }
            lock.notifyAll()
        }
        // Any failure reason is posted only after the lock is released.
        notifyError(reason)
    }

    /**
     * Sets the output up for [sampleRate] Hz and [channels] channels at the current speed: a new
     * Sonic and timeline, the old track dropped and a new one made (and started when playing).
     * Returns false when the output is released or failed or the track can't be made.
     */
    fun configure(sampleRate: Int, channels: Int): Boolean {
        val reason: String?
        synchronized(lock) {
            if (released || failed) return false
            audioTrack?.track?.release()
            audioTrack = null
            tracker = null
            this.sampleRate = sampleRate
            this.channels = channels
            speed = targetSpeed
            sonicStretcher = Sonic(sampleRate, channels, speed)
            timeline = AudioTimeline(sampleRate)
            startTimeUs = Long.MIN_VALUE
            framesSinceResync = 0L
            framesSubmitted = 0L
            pendingResume = false
            started = true
            // Invalidates writers still waiting with the previous format.
            generation++
            reason = createTrack() ?: if (playWhenReady) startTrack() else null
            lock.notifyAll()
        }
        return notifyError(reason)
    }

    /**
     * Ends the stream: flushes Sonic, waits until every frame is written, then marks the timeline
     * ended and stops the track now or on the next start.
     */
    fun resumeAfterRewrite() {
        val generation: Int
        synchronized(lock) {
            if (released || failed) return
            if (sonicStretcher == null) return
            generation = this.generation
            applySpeed()
            flushSonic()
        }
        if (!waitForDrain(generation)) return
        synchronized(lock) {
            // A reset, configure, release or failure during the wait means this stream no longer
            // applies.
            if (generation != this.generation || released || failed) return
            timeline?.ended = true
            if (playWhenReady) {
                stopTrack()
            } else {
                pendingResume = true
            }
        }
    }

    /**
     * With no reason it reports whether the output is still usable; with a reason it posts a
     * PlayerMessageTask carrying it to the player's scheduler and returns false.
     */
    fun notifyError(reason: String?): Boolean {
        if (reason == null) return synchronized(lock) { !failed }
        val player = playbackClock.player
        player.postToScheduler(PlayerMessageTask(player, reason, 0))
        return false
    }

    fun pause() {
        synchronized(lock) {
            playWhenReady = false
            val trackerRef = tracker
            // Refreshes the tracker and, if the track was already stopped, adds the time since
            // stopClockNs to stoppedElapsedNs so the paused span is left out once startTrack
            // resets that clock.
            if (trackerRef != null && trackerRef.playing) {
                trackerRef.getPositionUs()
                if (trackerRef.stopped) {
                    val elapsed = trackerRef.stoppedElapsedNs
                    trackerRef.stoppedElapsedNs = trackerRef.nanoClock() - trackerRef.stopClockNs + elapsed
                }
                trackerRef.playing = false
            }
            audioTrack?.track?.pause()
        }
    }

    /** A released or failed output reports no position. */
    fun isClosed(): Boolean = synchronized(lock) { released || failed }

    /** Stops the track; it can be played again until [release]. */
    fun stop() {
        synchronized(lock) {
            playWhenReady = false
            tracker?.playing = false
            // An IllegalStateException from AudioTrack.stop is logged instead of thrown.
            try {
                audioTrack?.track?.stop()
            } catch (e: IllegalStateException) {
                ProbeLog.log(5, "audio_stop_failed", "error" to e.message)
            }
        }
    }

    fun release() {
        synchronized(lock) {
            // Only the first call acts; waking waiters makes waitForDrain return false.
            if (released) return
            released = true
            audioTrack?.track?.release()
            audioTrack = null
            tracker = null
            lock.notifyAll()
        }
    }

    fun play() {
        val reason: String?
        synchronized(lock) {
            if (released) return
            playWhenReady = true
            // A successful start also writes any tail left in an ended timeline.
            reason = startTrack() ?: writePending()
            lock.notifyAll()
        }
        notifyError(reason)
    }

    /**
     * Returns Long.MIN_VALUE when there is no usable position: failed, no track or timeline, or an
     * ended timeline already played through.
     */
    fun getPlaybackPositionUs(): Long {
        if (failed) return Long.MIN_VALUE
        val trackerRef = tracker ?: return Long.MIN_VALUE
        val timelineRef = timeline ?: return Long.MIN_VALUE
        val actualFrames = trackerRef.getPositionUs()
        if (!started && actualFrames > 0) started = true
        // Advances the timeline to the played frame count, capped at what the track accepted.
        timelineRef.advanceTo(minOf(actualFrames, framesWritten))

        val chunks = timelineRef.chunks
        val first = chunks.firstOrNull()
            ?: return if (timelineRef.ended) Long.MIN_VALUE else timelineRef.lastTimeUs
        // Before the first remaining chunk the last known time is reported, or the first chunk's
        // time if there is none yet.
        return if (actualFrames < first.startFrame) {
            timelineRef.lastTimeUs.let { if (it != Long.MIN_VALUE) it else first.timeUs }
        } else {
            chunks.find { actualFrames < it.startFrame + it.frames }?.let {
                // Time inside the chunk that holds the played frame. Example: a chunk at frame
                // 48000 stamped 5,000,000 µs, with 72000 frames played, gives 5,000,000 plus the
                // timeline's durationUs of 24000 frames at that chunk's speed.
                timelineRef.durationUs(actualFrames - it.startFrame, it.speed) + it.timeUs
            } ?: if (timelineRef.ended) Long.MIN_VALUE else chunks.last().let {
                // Played past every chunk of a stream still running: report the end of the last
                // chunk.
                it.timeUs + timelineRef.durationUs(it.frames.toLong(), it.speed)
            }
        }
    }

    private fun updateTimeline() {
        val tr = tracker ?: return
        val tl = timeline ?: return
        val playedFrames = tr.getPositionUs()
        val safeFrames = minOf(playedFrames, framesWritten)
        tl.advanceTo(safeFrames)
    }

    /**
     * 写完时间线中全部帧返回 true;已释放、已失败或代次变化时返回 false。
     */
    fun waitForDrain(generation: Int): Boolean {
        var reason: String? = null
        val result = synchronized(lock) {
            var drained = false
            while (true) {
                if (released || failed || generation != this.generation) break
                val writeResult = writeNextChunk()
                updateTimeline()
                if (writeResult.first == WriteState.DONE) {
                    drained = true
                    break
                }
                if (writeResult.first == WriteState.FAILED) {
                    // Keeps only the most recent rebuild reason; the loop then re-checks failed,
                    // which is set if the rebuild gave up.
                    reason = rebuildTrack("write=${writeResult.second}")
                    continue
                }
                // While playing it polls every 5 ms, since nothing here calls notifyAll as the
                // track drains; while paused it sleeps until a notifyAll.
                if (playWhenReady) lock.wait(5L) else lock.wait()
            }
            drained
        }
        notifyError(reason)
        return result
    }

    fun setPlaybackSpeed(newSpeed: Float) {
        // Speeds that are zero, negative, infinite or NaN throw IllegalArgumentException before
        // anything is stored.
        require(newSpeed > 0f && !newSpeed.isInfinite() && !newSpeed.isNaN()) { "倍速无效 $newSpeed" }
        synchronized(lock) {
            targetSpeed = newSpeed
        }
    }

    fun setVolume(newVolume: Float) {
        synchronized(lock) {
            // Clamped to 0..1; kept so createTrack can apply it to later tracks.
            volume = newVolume.coerceIn(0.0f, 1.0f)
            audioTrack?.track?.setVolume(volume)
        }
    }

    /**
     * With no track this returns null and does nothing; an IllegalStateException from play leads
     * to a rebuild and its reason.
     */
    fun startTrack(): String? {
        val holder = audioTrack ?: return null
        try {
            holder.track.play()
        } catch (e: IllegalStateException) {
            return rebuildTrack("play: ${e.message}")
        }
        val trackerRef = tracker
        // Only the change from paused to playing restarts the timing and clears position sampling,
        // so repeated play calls keep the current samples.
        if (trackerRef != null && !trackerRef.playing) {
            // 重新开始计时,清空位置采样状态
            trackerRef.playing = true
            val now = trackerRef.nanoClock()
            trackerRef.stopClockNs = now
            trackerRef.lastTimestampPollNs = now
            trackerRef.lastPositionPollNs = now
            trackerRef.smoothingCount = 0
            trackerRef.smoothingIndex = 0
            trackerRef.lastRawPositionFrames = -1L
            trackerRef.lastTimestampUs = Long.MIN_VALUE
        }
        // A fully written ended stream is stopped right after play so the track plays out its
        // buffer and finishes.
        if (pendingResume) stopTrack()
        return null
    }

    fun stopTrack() {
        pendingResume = false
        val holder = audioTrack ?: return
        val trackerRef = tracker
        if (trackerRef != null) {
            val written = framesWritten
            // Only the first stop records the stop position, the accepted frame count and the
            // clock; later calls keep the first values.
            if (!trackerRef.stopped) {
                // 记录 stop 时的播放位置与已写入帧数
                trackerRef.stopPositionFrames = trackerRef.getPositionUs()
                trackerRef.stopWrittenFrames = written
                trackerRef.stoppedElapsedNs = 0L
                trackerRef.stopClockNs = trackerRef.nanoClock()
                trackerRef.stopped = true
            }
        }
        holder.track.stop()
    }

    /**
     * Acts only on an ended timeline with unwritten frames; a BLOCKED write leaves the rest for a
     * later write.
     */
    fun writePending(): String? {
        val timelineRef = timeline ?: return null
        if (!failed && !released && audioTrack != null && timelineRef.ended && framesWritten < timelineRef.totalFrames) {
            val result = writeNextChunk()
            when (result.first) {
                WriteState.FAILED -> return rebuildTrack("write=${result.second}")
                WriteState.BLOCKED, WriteState.DONE -> Unit
            }
            if (framesWritten >= timelineRef.totalFrames) {
                if (playWhenReady) stopTrack()
                else pendingResume = true
            }
        }
        return null
    }

    /**
     * 返回 false 表示停止写入。
     */
    fun writeBuffer(chunk: PcmChunk): Boolean {
        val generation: Int
        synchronized(lock) {
            if (released || failed) return false
            val stretcher = sonicStretcher
                ?: throw IllegalStateException("AudioOutput 未 configure")
            // Chunks in a format other than the configured one throw IllegalArgumentException.
            require(chunk.sampleRate == sampleRate && chunk.channels == channels) {
                "PCM 格式 ${chunk.sampleRate} Hz / ${chunk.channels} ch 与输出 $sampleRate Hz / $channels ch 不一致"
            }
            generation = this.generation
            // The speed change and the drift check both happen before this chunk enters Sonic, so
            // any flush they trigger holds only earlier frames.
            applySpeed()
            onPresentationTime(chunk.timeUs)
            val src = chunk.samples
            val frames = chunk.frames
            if (frames > 0) {
                val input = ensureInput(stretcher, frames)
                val channelCount = stretcher.channels
                System.arraycopy(src, 0, input, stretcher.inputFrames * channelCount, channelCount * frames)
                stretcher.inputFrames += frames
                stretcher.processBuffer()
            }
            // Counts input frames before stretching, because the drift check compares timestamps
            // in input time.
            framesSinceResync += chunk.frames.toLong()
            drainSonic()
        }
        // Writing and waiting run after the lock is released here; waitForDrain takes the lock
        // itself.
        return waitForDrain(generation)
    }

    /**
     * Returns DONE when every timeline frame is in the track, BLOCKED when the track accepts
     * nothing, and FAILED with the error code (or -1 when there is no track).
     */
    fun writeNextChunk(): Pair<WriteState, Int> {
        val tl = timeline ?: return WriteState.DONE to 0
        val holder = audioTrack ?: return WriteState.FAILED to -1

        while (framesWritten < tl.totalFrames) {
            // Finds the chunk holding the next unwritten frame and resumes part-way into it.
            val chunkToWrite = tl.chunks.find { framesWritten < it.startFrame + it.frames } ?: break
            val offsetIntoChunk = (framesWritten - chunkToWrite.startFrame).coerceAtLeast(0L).toInt()

            val pushedFrames = holder.track.write(
                chunkToWrite.samples,
                offsetIntoChunk * channels,
                (chunkToWrite.frames - offsetIntoChunk) * channels,
                AudioTrack.WRITE_NON_BLOCKING,
            )
            if (pushedFrames < 0) return when (pushedFrames) {
                AudioTrack.ERROR_BAD_VALUE -> throw IllegalArgumentException("AudioTrack.write 参数无效")
                else -> WriteState.FAILED to pushedFrames
            }
            if (pushedFrames == 0) return WriteState.BLOCKED to 0
            // write counts shorts, so the result is divided by channels; with stereo, 2048 shorts
            // are 1024 frames.
            framesWritten += (pushedFrames / channels).toLong()
        }
        return WriteState.DONE to 0
    }

    private fun ensureInput(stretcher: Sonic, frames: Int): ShortArray {
        // Grows Sonic's input buffer so it can hold `frames` more frames after inputFrames; the
        // returned array replaces inputBuffer.
        stretcher.inputBuffer = stretcher.ensureOutputCapacity(stretcher.inputBuffer, stretcher.inputFrames, frames)
        return stretcher.inputBuffer
    }
}
