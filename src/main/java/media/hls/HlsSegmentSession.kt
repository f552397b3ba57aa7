package media.hls

import app.datastore.AppUtils
import app.home.channel.ChannelActionHandler
import app.network.client.computeRequestHash
import app.player3.ProbeLog
import app.player3.ProbeMetrics
import app.player3.RenderEvent
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import type.enhancement.PlaylistRestartState

/**
 * One HLS source's loader: fetches the media playlist, then the segments from [segmentIndex] on, a
 * few ahead of playback, and writes them in order into [output], decrypted and with their init
 * section in front. Bytes come from the disk [cache] when it holds them. State is touched on
 * [taskQueue] only; [resetOutput] may be called from any thread.
 */
class HlsSegmentSession internal constructor(
    var url: HttpUrl,
    internal val fetcher: SegmentFetcher,
    val metrics: ProbeMetrics,
    val taskQueue: TaskLoader,
    val cache: DiskCache2?,
    val scheduling: SegmentScheduling = SegmentScheduling(0),
    val downloadPolicy: DiskLookahead? = null,
    val pacingDispatcher: Any? = null,
    internal val preloads: TransferRegistry = TransferRegistry,
    @JvmField val pressure: ListenerRegistry = ListenerRegistry.INSTANCE,
) {
    val clock: () -> Long = { System.nanoTime() / 1_000_000 }

    /** Bumped by every playlist load; results of an older load are stale. */
    var loadGeneration = 0
    /** Bumped whenever the segment loads are dropped; key and map results of an older session are stale. */
    var sessionId = 0
    private var loadCounter = 0

    var media: MediaPlaylist? = null
    @Volatile
    internal var output: SegmentBuffer? = null
    @Volatile
    internal var pendingOutput: SegmentBuffer? = null
    var playlistCall: CallController? = null
    /** Completion of the playlist load in flight. */
    var callback: ((Any) -> Unit)? = null

    /** Start position (s) for which the first segment may be started before the playlist is complete. */
    var initialRate: Double? = null
    /** The segment started early from a partial playlist. */
    var lookahead: PlaylistRestartState? = null
    var earlyStart: Attempt? = null
    /** Early-start scan state: bytes scanned, playlist size at the last parse, and whether a URI line came since. */
    var attempt = 0
    var failures = 0
    var useFallback = false

    /** Index of the next segment written to the output. */
    var segmentIndex = 0
    internal val activeLoads = HashMap<Int, Attempt>()
    val keys = HashMap<String, ByteArray>()
    val keyLoads = HashSet<String>()
    internal val mapBytes = HashMap<InitSection, ByteArray>()
    internal val mapLoads = HashSet<InitSection>()
    private var writtenMap: InitSection? = null

    @JvmField
    var running = false
    @JvmField
    var starved = false
    @JvmField
    var alwaysLookahead = false
    /** The speed playback runs at, set through the player's setSpeed. */
    @JvmField
    var playbackRate = 1.0f
    @JvmField
    var lookaheadStopped = false
    var prefetchKey: String? = null
    var hedgeTimer: Cancelable? = null
    var hedgeIndex: Int? = null
    var wakeTimer: Cancelable? = null

    internal fun cacheKey(segment: MediaSegment): String =
        computeRequestHash(segment.uri, fetcher.headers, segment.byteRange)

    /** Starts the playlist load; [completion] gets a [PlaylistResult] or a [PlayerErrorResult]. */
    fun loadPlaylist(seekSeconds: Double?, completion: (Any) -> Unit, retryOnFailure: Boolean = true) {
        val generation = ++loadGeneration
        callback = completion
        initialRate = seekSeconds
        attempt = 0
        failures = 0
        useFallback = false
        val startedAt = clock()
        val handler = PlaylistResultHandler(generation, this, completion, startedAt, url.host, retryOnFailure)
        val call = fetcher.enqueueRequest(url, null, Priority.HIGH, TrafficKind.CONTROL, ATTStage.PLAYLIST) {
            handler(it as PlayerEvent)
        }
        // Only a load with a start position tries the early start.
        if (seekSeconds != null) call.lambda = PlaylistBodyHandler(this, url, seekSeconds, generation, startedAt)
        playlistCall = call
    }

    fun onPlaylistResult(event: PlayerEvent, retryOnFailure: Boolean, generation: Int, completion: (Any) -> Unit) {
        if (generation != loadGeneration) return
        initialRate = null
        val outcome: RaceOutcome = when (event) {
            is ResponseResult -> {
                val parsed = try {
                    AppUtils.parseHlsPlaylist(event.response.url, String(event.response.body, Charsets.UTF_8))
                } catch (e: PlayerException) {
                    PlayerErrorResult(e.toPlayerError())
                }
                when (parsed) {
                    is MediaPlaylist -> {
                        media = parsed
                        metrics.markOnce(RenderEvent.PLAYLIST_LOADED)
                        PlaylistResult(parsed)
                    }
                    // A master playlist: the variant with the highest bandwidth is loaded instead.
                    is MasterPlaylist -> {
                        val variant = parsed.variants.filterIsInstance<StreamVariant>().maxByOrNull { it.bandwidth }
                        val variantUrl = variant?.uri?.toHttpUrlOrNull()
                        if (variantUrl != null) {
                            url = variantUrl
                            loadPlaylist(null, completion, retryOnFailure)
                            return
                        }
                        PlayerErrorResult(ATTPlayerError(ATTErrorCode.PLAYLIST, "主列表没有可用的变体", ATTStage.PLAYLIST))
                    }
                    is PlayerErrorResult -> parsed
                    else -> PlayerErrorResult(ATTPlayerError(ATTErrorCode.PLAYLIST, "无法识别的播放列表", ATTStage.PLAYLIST))
                }
            }
            is ErrorEvent -> {
                // A failed load is tried once more before the error is reported.
                if (retryOnFailure && event.error.code != ATTErrorCode.CANCELLED) {
                    loadPlaylist(null, completion, false)
                    return
                }
                PlayerErrorResult(event.error)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        finishPlaylist()
        completion(outcome)
        if (outcome is PlaylistResult) {
            // An early-started segment becomes the load of its index.
            lookahead?.let { if (it.renewable) activeLoads[it.index] = it.attempt else it.attempt.task.cancel() }
            lookahead = null
            pump()
        }
    }

    /** Cancels the playlist call in flight; its result, if any, arrives stale. */
    fun cancelPlaylist() {
        loadGeneration++
        playlistCall?.cancel()
        playlistCall = null
        initialRate = null
    }

    fun finishPlaylist() {
        callback = null
        playlistCall = null
    }

    /** Drops the playlist load; a pending completion is told it was cancelled. */
    fun cancelPlaylistLoad() {
        val pending = callback
        cancelPlaylist()
        pending?.invoke(PlayerErrorResult(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.PLAYLIST)))
        finishPlaylist()
    }

    /** Starts writing from [index] into [buffer]; loads of other segments are dropped. */
    internal fun startOutput(buffer: SegmentBuffer, index: Int) {
        endSession()
        if (pendingOutput === buffer) pendingOutput = null
        output = buffer
        segmentIndex = maxOf(index, 0)
        running = true
        pump()
    }

    /** Tears the session down on the task queue; callable from any thread. */
    fun resetOutput() {
        pendingOutput?.cancel()
        taskQueue.post(DispatchAction(this, 4))
    }

    /** Stops counting as running, so a starved flag no longer holds other work back. */
    fun releaseOutput() {
        if (running && starved) pressure.updateKey(this, false)
        running = false
    }

    /** Cancels every segment, key and map load and the timers. */
    fun endSession() {
        sessionId++
        for (load in activeLoads.values) load.task.cancel()
        activeLoads.clear()
        lookahead?.let { it.attempt.task.cancel() }
        lookahead = null
        keyLoads.clear()
        mapLoads.clear()
        writtenMap = null
        hedgeTimer?.cancel()
        hedgeTimer = null
        hedgeIndex = null
        wakeTimer?.cancel()
        wakeTimer = null
        prefetchKey = null
    }

    fun fail(error: ATTPlayerError) {
        ProbeLog.log(6, "segment_session_failed", "reason" to error.reason, "index" to segmentIndex)
        output?.fail(error)
        endSession()
        running = false
    }

    /**
     * Keeps loads running for the segments playback needs next: only the current one while
     * lookahead is stopped, else up to three ahead.
     */
    fun pump() {
        val playlist = media ?: return
        if (!running || output == null) return
        val segments = playlist.segments
        val window = if (lookaheadStopped && !alwaysLookahead && !starved) 1 else 3
        val end = minOf(segments.size, segmentIndex + window)
        for (i in segmentIndex until end) {
            if (activeLoads.containsKey(i)) continue
            val segment = segments[i] as MediaSegment
            val segmentUrl = segment.uri.toHttpUrlOrNull()
            if (segmentUrl == null) {
                fail(ATTPlayerError(ATTErrorCode.PLAYLIST, "分片地址无效", ATTStage.SEGMENT))
                return
            }
            segment.key?.let { fetchKey(it.uri) }
            segment.initSection?.let { fetchMap(it) }
            val cached = cache?.readEntry(cacheKey(segment))
            if (cached != null) {
                val load = Attempt(segmentUrl, segment.byteRange, NoTask, 0, clock(), false)
                load.buffer.append(cached)
                load.ended = true
                activeLoads[i] = load
                continue
            }
            val priority = if (i == segmentIndex) Priority.HIGH else Priority.LOW
            val (task, generation) = startSegmentLoad(i, segment, segmentUrl, i == segmentIndex, priority, retry = false, startByte = 0L)
            activeLoads[i] = Attempt(segmentUrl, segment.byteRange, task, generation, clock(), true)
        }
        if (activeLoads[segmentIndex]?.ended == true) tryComplete()
    }

    /** Loads segment [index] from [startByte] on; returns the load's handle and generation. */
    internal fun startSegmentLoad(
        index: Int,
        segment: MediaSegment,
        segmentUrl: HttpUrl,
        target: Boolean,
        priority: Priority,
        retry: Boolean,
        startByte: Long,
    ): Pair<TaskHandle, Int> {
        val generation = ++loadCounter
        val requestTag = "$index.$generation"
        ProbeLog.debug("segment_load", "index" to index, "target" to target, "from" to startByte, "sequence" to segment.sequence)
        // A byte-range segment is a plain request for its range; its body comes with the result.
        segment.byteRange?.let { range ->
            val call = fetcher.enqueueRequest(segmentUrl, range, priority, TrafficKind.MEDIA, ATTStage.SEGMENT) {
                onLoadResult(it as PlayerEvent, index, generation, requestTag)
            }
            return call to generation
        }
        val call = fetcher.enqueueSegment(
            segmentUrl,
            priority,
            retry,
            startByte,
            ChunkWriter(this, index, generation, 0),
            ChunkWriter(this, index, generation, 1),
        ) { onLoadResult(it as PlayerEvent, index, generation, requestTag) }
        return call to generation
    }

    private fun loadOf(index: Int, generation: Int): Attempt? {
        activeLoads[index]?.let { return if (it.index == generation) it else null }
        val early = lookahead ?: return null
        return if (early.index == index && early.attempt.index == generation) early.attempt else null
    }

    fun onResponseStarted(index: Int, generation: Int, contentLength: Long) {
        val load = loadOf(index, generation) ?: return
        load.hasHead = true
        load.contentLength = contentLength
    }

    fun onData(bytes: ByteArray, index: Int, generation: Int) {
        val load = loadOf(index, generation) ?: return
        load.buffer.append(bytes)
        load.bytesRead += bytes.size
    }

    fun onLoadResult(event: PlayerEvent, index: Int, generation: Int, requestTag: String) {
        val load = loadOf(index, generation) ?: return
        when (event) {
            is ResponseResult -> {
                // Streamed bytes are already in the buffer; a result that was not streamed brings its body.
                if (load.buffer.size == 0) load.buffer.append(event.response.body)
                load.ended = true
                metrics.markOnce(RenderEvent.FIRST_SEGMENT_LOADED)
                ProbeLog.debug("segment_loaded", "tag" to requestTag, "bytes" to load.buffer.size)
                val segment = media?.segments?.getOrNull(index) as MediaSegment?
                if (segment != null && cache?.entrySize(cacheKey(segment)) == null) {
                    try {
                        cache?.writeEntry(cacheKey(segment), load.buffer.toByteArray())
                    } catch (e: java.io.IOException) {
                        ProbeLog.log(5, "segment_cache_write_failed", "error" to e.message)
                    }
                }
                tryComplete()
            }
            is ErrorEvent -> fail(event.error)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun fetchKey(uri: String) {
        if (keys.containsKey(uri) || !keyLoads.add(uri)) return
        val keyUrl = uri.toHttpUrlOrNull()
        if (keyUrl == null) {
            fail(ATTPlayerError(ATTErrorCode.PLAYLIST, "密钥地址无效", ATTStage.KEY))
            return
        }
        val handler = ChannelActionHandler(sessionId, this, uri, 3)
        fetcher.enqueueRequest(keyUrl, null, Priority.HIGH, TrafficKind.CONTROL, ATTStage.KEY) { handler(it!!) }
    }

    internal fun fetchMap(section: InitSection) {
        if (mapBytes.containsKey(section) || !mapLoads.add(section)) return
        val mapUrl = section.uri.toHttpUrlOrNull()
        if (mapUrl == null) {
            fail(ATTPlayerError(ATTErrorCode.PLAYLIST, "初始化分片地址无效", ATTStage.SEGMENT))
            return
        }
        val handler = ChannelActionHandler(sessionId, this, section, 2)
        fetcher.enqueueRequest(mapUrl, section.byteRange, Priority.HIGH, TrafficKind.MEDIA, ATTStage.SEGMENT) { handler(it!!) }
    }

    /** Writes every finished segment that is next in line, with its key and init section at hand. */
    fun tryComplete() {
        val playlist = media ?: return
        val out = output ?: return
        val first = segmentIndex
        while (segmentIndex < playlist.segments.size) {
            val segment = playlist.segments[segmentIndex] as MediaSegment
            val load = activeLoads[segmentIndex] ?: break
            if (!load.ended) break
            val key = segment.key?.let { keys[it.uri] ?: return }
            val section = segment.initSection
            if (section != null && section != writtenMap) {
                val map = mapBytes[section] ?: return
                out.write(map)
                writtenMap = section
            }
            val body = load.buffer.toByteArray()
            val bytes = if (key == null) body else try {
                val decryptor = Aes128Decryptor(key, ivOf(segment))
                decryptor.update(body) + decryptor.finish()
            } catch (e: Exception) {
                fail(ATTPlayerError(ATTErrorCode.DECODE, "分片解密失败: ${e.message}", ATTStage.SEGMENT, cause = e))
                return
            }
            out.write(bytes)
            activeLoads.remove(segmentIndex)
            segmentIndex++
        }
        if (segmentIndex >= playlist.segments.size && playlist.endList) {
            out.enqueue(EndOfStream.INSTANCE)
            running = false
            return
        }
        // Writing made room in the window, so the next loads can start.
        if (segmentIndex > first) pump()
    }

    /** The key's IV, else the media sequence number as a 16-byte big-endian value. */
    /** Handle of a segment read from the cache: nothing to cancel or reprioritise. */
    private object NoTask : TaskHandle {
        override fun cancel() {}
        override fun onStart() {}
        override fun setPriority(priority: Priority) {}
    }

    private fun ivOf(segment: MediaSegment): ByteArray {
        val hex = segment.key?.iv?.removePrefix("0x")?.removePrefix("0X")
        if (hex != null && hex.length == 32) return ByteArray(16) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return ByteArray(16) { if (it < 8) 0 else (segment.sequence shr ((15 - it) * 8)).toByte() }
    }
}
