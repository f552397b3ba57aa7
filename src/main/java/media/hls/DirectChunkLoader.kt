/*
 * Serves a remote file over HTTP byte ranges in fixed 1 MiB chunks, holding a small in-memory
 * window of chunks and, when a disk cache is given, persisting chunks and the file's total length.
 * A reader calls readChunk, which records the access, checks memory and then disk, issues a ranged
 * request if needed, and blocks on the condition until the chunk is present, the loader fails or
 * it is closed. Responses go through acceptResponse under the lock and then persistChunk, which
 * does the disk writes. In direct mode, anchors mark the regions being read and drive prefetching
 * around them; otherwise a single read-ahead chunk is probed. All mutable state is guarded by one
 * ReentrantLock.
 */
package media.hls

import android.util.Log
import app.network.client.computeRequestHash
import app.player3.ProbeLog
import app.tellato.PrerenderResultHandler
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import com.bumptech.glide.G
import com.bumptech.glide.e_2
import media.hls.FetchResult
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.HttpUrl

internal class DirectChunkLoader(
    val url: HttpUrl,
    val source: SegmentFetcher,
    val cache: DiskCache2?,
    val onReady: () -> Unit,
) {
    /**
     * Guards every mutable field below; condition is the signal a blocked readChunk waits on.
     */
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    /**
     * Chunks held in memory, keyed by chunk index; pruneCache bounds it to the anchor windows,
     * recent chunks and the read-ahead chunk.
     */
    val chunkCache = HashMap<Long, ByteArray>()
    /**
     * At most one outstanding request per chunk index; cancelMatching removes entries and cancels
     * their calls.
     */
    val inFlight = HashMap<Long, PrefetchEntry>()
    var headerBytes = ByteArray(0)
    var totalSize: Long? = null
    var error: ATTPlayerError? = null
    var released = false
    var closed = false
    var started = false
    /**
     * Bumped once per handleSeek; anchors store the value at their last touch, so the difference
     * measures an anchor's age in reads.
     */
    var requestCounter = 0
    var nextRequestId = 0
    var lastRead: Long? = null
    var readAhead: Long? = null
    /**
     * When set, the next handleSeek replaces every anchor with a single one at the landing chunk.
     */
    var seekPending = false
    var directMode = false
    /**
     * Index a reader is currently blocked on, used by prefetch to throttle and by handleSeek to
     * keep that request at HIGH priority.
     */
    var pendingRead: Long? = null
    var pendingDirect: Long? = null
    /**
     * Becomes true once the disk has been scanned for chunks already stored under the current
     * total, so the scan runs at most once.
     */
    var totalKnown = false
    /**
     * Bytes of background-fetched chunks handed to the disk cache so far, checked against
     * prefetchLimit.
     */
    var prefetchBytes: Long = 0L
    var prefetchPaused = false

    var startOffset: Long = 0L

    /**
     * 4 MiB / 1 MiB gives 4, which also caps the recentChunks list.
     */
    val maxCachedChunks: Int = (CACHE_MEMORY_LIMIT_BYTES / DIRECT_CHUNK_SIZE).toInt()

    // Disk budget for chunks that were fetched ahead of the reader.
    val prefetchLimit: Long =
        if (cache != null) (524_288_000L * 0.25).toLong()
        else 0L

    /**
     * Chunks known to be on disk; canPrefetch skips them because readChunk loads them from the
     * cache instead of the network.
     */
    val persistedIndices = HashSet<Long>()

    /**
     * An anchor other than the newest stays active only while at most this many reads have
     * happened since it was last touched.
     */
    val anchorWindow = 24

    /**
     * Chunks seen during sequential reads outside direct mode; pruneCache keeps any chunk listed
     * here.
     */
    val recentChunks = ArrayList<TimedFlag>()

    /**
     * Skipped by canPrefetch; readChunk removes an index from here before fetching it.
     */
    val failedIndices = HashSet<Long>()

    /**
     * Regions the reader is using, newest first; offset is the first chunk and length holds the
     * requestCounter value when it was last touched.
     */
    val anchors = ArrayList<ChunkRange>()

    // Handed to the fetcher so it can trigger another prefetch pass.
    val cacheListener: () -> Unit = { lock.withLock { prefetch() } }

    init {
        source.taskRunner.listener = cacheListener
    }

    /**
     * If the total is unknown, reading chunk 0 fills it from the first response or from the disk
     * cache; -1 means it still could not be learned.
     */
    fun getTotalLength(): Long {
        lock.withLock { totalSize }?.let { return it }
        if (readChunk(0L) == null) return -1L
        return lock.withLock { totalSize } ?: -1L
    }

    /**
     * Wakes every blocked reader so readChunk sees closed and returns null, and detaches the
     * listener only if it is still this loader's.
     */
    fun close() = lock.withLock {
        released = true
        closed = true
        anchors.clear()
        cancelMatching { true }
        condition.signalAll()
        if (source.taskRunner.listener === cacheListener) {
            source.taskRunner.listener = null
        }
    }

    /**
     * Chunk 0 also keeps its first 64 bytes as headerBytes. Returns true only for the very first
     * chunk ever retained, which the callers turn into one onReady call.
     */
    fun retainChunk(fresh: ByteArray, index: Long): Boolean {
        if (index == 0L) {
            headerBytes = fresh.copyOf(minOf(64, fresh.size))
        }
        chunkCache[index] = fresh
        pruneCache()
        val first = !started
        started = true
        return first
    }

    /**
     * Runs only in direct mode with a known total and at least one anchor. While a reader waits on
     * a chunk that is not in memory, concurrency drops from 4 to 2 so the waited chunk is not
     * starved.
     */
    fun prefetch() {
        if (!directMode || closed || prefetchPaused || error != null) return
        val total = totalSize ?: return
        if (anchors.isEmpty()) return
        val read = pendingRead
        val maxConcurrent = if (read != null && !chunkCache.containsKey(read)) {
            minOf(MAX_CONCURRENT_REQUESTS, PREFETCH_LIMIT_WHILE_BLOCKED)
        } else {
            MAX_CONCURRENT_REQUESTS
        }
        val live = activeAnchors()
        // With the constants, span is 2: chunks offset..offset+2 of each live anchor are queued
        // HIGH, then offset+3..offset+5 LOW. For an anchor at 10, that is 10, 11, 12 urgent and
        // 13, 14, 15 prefetch.
        val span = minOf(URGENT_SPAN, PREFETCH_SPAN)

        val order = ArrayList<Pair<Long, Boolean>>()

        for (anchor in live) {
            for (index in anchor.offset..anchor.offset + span) order += index to true
        }

        if (span + 1 < PREFETCH_SPAN + 1) {
            for (anchor in live) {
                val limit = anchor.offset + PREFETCH_SPAN + 1
                for (index in anchor.offset + span + 1 until limit) order += index to false
            }
        }

        // Urgent chunks of all anchors come before any background chunk; the pass stops as soon as
        // the in-flight count hits the limit.
        for ((index, urgent) in order) {
            if (inFlight.size >= maxConcurrent) return
            if (!canPrefetch(index)) continue
            issueRequest(
                index,
                if (urgent) Priority.HIGH else Priority.LOW,
                countAsForeground = false,
                kind = if (urgent) "urgent" else "prefetch",
            )
        }
    }

    /**
     * Outside direct mode, fetches the single readAhead chunk when fewer than two requests are in
     * flight.
     */
    fun probeAhead() {
        prefetch()
        val ahead = readAhead
        if (directMode || closed || error != null || ahead == null) return
        if (inFlight.size >= MAX_PROBE_REQUESTS) return
        if (!canPrefetch(ahead)) return
        issueRequest(ahead, Priority.HIGH, countAsForeground = false, kind = "probe_ahead")
    }

    /**
     * A chunk qualifies only if the total is known, it is in range and it is not in memory, in
     * flight, failed or on disk. With a 2.5 MiB total, indices 0, 1 and 2 qualify, since 3 MiB is
     * past the end.
     */
    fun canPrefetch(index: Long): Boolean {
        val size = totalSize ?: return false
        if (chunkCache.containsKey(index) || inFlight.containsKey(index) || index in failedIndices) return false
        if (index in persistedIndices) return false
        return index >= 0 && index * DIRECT_CHUNK_SIZE < size
    }

    /**
     * Stores the error so readChunk, prefetch and probeAhead stop, and cancels every outstanding
     * request.
     */
    fun fail(error: ATTPlayerError) {
        this.error = error
        ProbeLog.log(
            Log.ERROR, "direct_failed",
            "reason" to error.reason,
        )
        cancelMatching { true }
    }

    /**
     * Called for every read that is not a repeat of the last one. It updates anchors in direct
     * mode or sequential tracking otherwise, then reprioritises in-flight requests and prunes
     * memory.
     */
    fun handleSeek(index: Long) {
        val wasLastRead = lastRead
        lastRead = index
        requestCounter++
        if (directMode) {
            readAhead = null
            // An anchor at offset 10 covers chunks 9 through 15, one before its start to
            // WINDOW_SPAN after.
            val anchorIndex = anchors.indexOfFirst { index >= it.offset - 1 && index < it.offset + WINDOW_SPAN }
            var dropped: Int
            if (seekPending) {
                seekPending = false
                // Landing inside an existing window never moves the anchor backwards: a seek to 12
                // within an anchor at 10 keeps offset 12, a seek to 9 keeps 10.
                val landing = if (anchorIndex >= 0) maxOf(anchors[anchorIndex].offset, index) else index
                val previousOffset = anchors.lastOrNull()?.offset
                anchors.clear()
                anchors += ChunkRange(landing, requestCounter)
                val live = activeAnchors()
                dropped = cancelMatching { resident ->
                    live.none { resident >= it.offset - 1 && resident < it.offset + WINDOW_SPAN }
                }
                ProbeLog.log(
                    Log.INFO, "direct_seek",
                    "landing" to index, "previousAnchor" to previousOffset,
                    "kept" to inFlight.keys.sorted().joinToString(","), "cancelled" to dropped,
                )
            } else if (anchorIndex >= 0) {
                // A read inside an existing window moves that anchor to the front, advances its
                // offset to the read point and refreshes its age.
                val anchor = anchors.removeAt(anchorIndex)
                anchor.offset = maxOf(anchor.offset, index)
                anchor.length = requestCounter
                anchors.add(0, anchor)
            } else {
                // A jump outside every window keeps the still-active anchors, trims to make room
                // so at most MAX_ANCHORS remain, and puts the new anchor first.
                val wasBuffered = index in chunkCache
                val previous = activeAnchors()
                anchors.clear()
                anchors += previous
                while (anchors.size >= MAX_ANCHORS) anchors.removeAt(anchors.size - 1)
                anchors.add(0, ChunkRange(index, requestCounter))
                // If the target was already in memory, no request is cancelled; otherwise requests
                // outside every live window are dropped.
                dropped = if (wasBuffered) 0 else {
                    val live = activeAnchors()
                    cancelMatching { resident ->
                        live.none { resident >= it.offset - 1 && resident < it.offset + WINDOW_SPAN }
                    }
                }
                ProbeLog.log(
                    Log.INFO, "direct_jump",
                    "index" to index, "anchors" to anchors.joinToString(",") { "${it.offset}/${it.length}" },
                    "cancelled" to dropped,
                )
            }
        } else {
            // Sequential only if the previous read was index - 1; only then is the chunk marked
            // enabled in recentChunks and the next chunk chosen as readAhead.
            val priorRead = wasLastRead == index - 1
            trackRecent(index, enabled = priorRead && index != 0L)
            // A read-ahead chunk that was skipped over but is already held or requested is also
            // recorded, so pruneCache keeps it.
            readAhead?.let { speculative ->
                if (speculative != index && (speculative in chunkCache || speculative in inFlight)) {
                    trackRecent(speculative, enabled = true)
                }
            }
            readAhead = if (priorRead) index + 1 else null
        }
        val live = activeAnchors()
        if (live.isNotEmpty()) {
            // HIGH goes to the waited, last read and read-ahead chunks and to the first three
            // chunks of any live anchor; everything else drops to LOW.
            for ((resident, entry) in inFlight) {
                val desired = when {
                    resident == pendingRead -> Priority.HIGH
                    resident == lastRead -> Priority.HIGH
                    resident == readAhead -> Priority.HIGH
                    live.any { resident in it.offset..it.offset + URGENT_SPAN } -> Priority.HIGH
                    else -> Priority.LOW
                }
                if (entry.priority != desired) entry.priority = desired
            }
        }
        pruneCache()
    }

    /**
     * The newest anchor is always active. With requestCounter 30, an older anchor touched at 5 is
     * 25 reads old, over 24, and is dropped.
     */
    fun activeAnchors(): ArrayList<ChunkRange> {
        val live = ArrayList<ChunkRange>()
        for ((age, anchor) in anchors.withIndex()) {
            if (age == 0 || requestCounter - anchor.length <= anchorWindow) live += anchor
        }
        return live
    }

    /**
     * A repeat read of the last chunk returns from memory without touching anchors or tracking.
     */
    fun readChunk(index: Long): ByteArray? = lock.withLock {
        if (closed || error != null) return@withLock null
        if (index == lastRead) chunkCache[index]?.let { return@withLock it }
        handleSeek(index)
        failedIndices.remove(index)
        var waited = false
        var diskLookupDone = false
        var result: ByteArray? = null
        readLoop@ while (true) {
            if (closed || error != null) break@readLoop
            // A pendingDirect equal to this index ends the wait with null and clears the marker.
            if (pendingDirect == index) {
                pendingDirect = null
                break@readLoop
            }
            result = chunkCache[index]
            if (result != null) break@readLoop
            // Already requested: raise it to HIGH and wait rather than issue a duplicate.
            if (index in inFlight) {
                inFlight[index]?.let { if (it.priority != Priority.HIGH) it.priority = Priority.HIGH }
            } else {
                // The disk is tried once per call; loadCachedChunk drops and retakes the lock, so
                // the loop starts over to recheck everything.
                if (!diskLookupDone && cache != null) {
                    diskLookupDone = true
                    loadCachedChunk(index)
                    continue@readLoop
                }
                // A false return means the chunk starts past the known end of file, which is
                // turned into a loader failure.
                if (!issueRequest(index, Priority.HIGH, countAsForeground = true, kind = if (directMode) "read" else "probe")) {
                    fail(ATTPlayerError(
                        ATTErrorCode.DECODE, "Loader 内部错误: 直链块 $index 超出文件末尾", ATTStage.SEGMENT,
                    ))
                    break@readLoop
                }
            }
            pendingRead = index
            // Probing ahead runs once per call, after the request is issued but before the first
            // wait.
            if (!waited) {
                waited = true
                probeAhead()
            }
            try {
                // Releases the lock while waiting; a spurious or unrelated wake-up loops back and
                // rechecks memory.
                condition.await()
            } catch (_: InterruptedException) {
                // Restores the interrupt flag so the caller still sees the interruption after
                // readChunk returns null.
                Thread.currentThread().interrupt()
                ProbeLog.log(Log.WARN, "direct_read_interrupted", "index" to index)
                break@readLoop
            }
            pendingRead = null
        }
        pendingRead = null
        if (result != null && !waited) probeAhead()
        if (result == null) pruneCache()
        result
    }

    /**
     * The last chunk is shortened: with a 2.5 MiB total, index 2 requests 0.5 MiB from offset 2
     * MiB, and index 3 gets a non-positive length and returns false. Without a total, a full chunk
     * is asked for.
     */
    fun issueRequest(index: Long, priority: Priority, countAsForeground: Boolean, kind: String): Boolean {
        val start = index * DIRECT_CHUNK_SIZE
        val length = totalSize?.let { minOf(DIRECT_CHUNK_SIZE, it - start) } ?: DIRECT_CHUNK_SIZE
        if (length <= 0) {
            if (countAsForeground) {
                ProbeLog.log(Log.ERROR, "direct_issue_out_of_range", "index" to index, "total" to totalSize)
            }
            return false
        }
        // Each request gets a fresh id, passed with the index to the result handler.
        val requestId = nextRequestId++
        val handler = PrerenderResultHandler(this, index, requestId)
        val call = source.enqueueRequest(
            url, ByteRange(start, length), priority, TrafficKind.MEDIA, ATTStage.SEGMENT,
        ) { handler(it) }
        inFlight[index] = PrefetchEntry(requestId, call, startedMs = System.nanoTime() / 1_000_000, priority, countAsForeground, !directMode, kind)
        return true
    }

    /**
     * Checks the response under the lock and fills a ChunkOutcome describing what persistChunk
     * should write; every failure path returns early without retaining the body.
     */
    fun acceptResponse(response: FetchResult, index: Long, foreground: Boolean): ChunkOutcome {
        val result = ChunkOutcome()
        if (response.rangeIgnored) {
            fail(ATTPlayerError(
                ATTErrorCode.UNSUPPORTED_FORMAT, "直链服务器不支持 Range(带 Range 请求回了 200 整个文件)", ATTStage.SEGMENT,
            ))
            return result
        }
        val known = totalSize
        val reported = response.contentLength
        // A length that differs from the known total fails the loader; totalToPersist carries the
        // reported length so persistChunk records it.
        if (known != null && reported != null && reported != known) {
            fail(e_2.G(SourceChangedException("直链文件变了(总长 $known B → $reported B)"), ATTStage.SEGMENT, url))
            result.totalToPersist = reported
            return result
        }
        if (known == null) {
            if (reported == null) {
                fail(ATTPlayerError(
                    ATTErrorCode.UNSUPPORTED_FORMAT, "直链服务器未给出 Content-Range 总长", ATTStage.SEGMENT,
                ))
                return result
            }
            totalSize = reported
            result.totalToPersist = reported
            result.newTotal = reported
        }
        val total = totalSize
        if (total != null) {
            // The body must be exactly the chunk's expected length, for example 0.5 MiB for index
            // 2 of a 2.5 MiB file.
            val expected = minOf(DIRECT_CHUNK_SIZE, total - index * DIRECT_CHUNK_SIZE)
            val body = response.body
            if (body.size.toLong() != expected) {
                fail(e_2.G(ChunkSizeMismatchException(body.size.toLong(), expected), ATTStage.SEGMENT, url))
                result.totalToPersist = null
                result.newTotal = null
                return result
            }
            // A first chunk recognised by the sniffer is kept in memory only.
            val sniffed = index == 0L &&
                ContentSniffer.describeKind(ContentSniffer.sniffKind(body.copyOf(minOf(64, body.size)))) != null
            if (sniffed) {
                result.totalToPersist = null
            } else if (cache != null) {
                val size = body.size.toLong()
                // Background chunks other than chunk 0 reach disk only while the running total
                // stays within prefetchLimit; reader-driven chunks and chunk 0 always do.
                if (!foreground && index != 0L) {
                    val budget = prefetchBytes + size
                    if (budget <= prefetchLimit) {
                        prefetchBytes = budget
                        result.body = body
                    }
                } else {
                    result.body = body
                }
                result.bodyTotal = total
            }
            result.firstReady = retainChunk(body, index)
        }
        return result
    }

    /**
     * Does the disk writes, holding the lock only around the shared-state updates, and finally
     * runs onReady if this chunk was the first retained.
     */
    fun persistChunk(result: ChunkOutcome, index: Long) {
        if (cache != null) {
            try {
                // The total is stored under the key for range (0, 0), which readCachedChunk reads
                // back when it has no total.
                result.totalToPersist?.let { total ->
                    cache.writeEntry(computeRequestHash(url.toString(), source.headers, ByteRange(0L, 0L)), total.toString().toByteArray())
                }
                val body = result.body
                val total = result.bodyTotal
                if (body != null && total != null) {
                    cache.writeEntry(buildCacheKey(index, total), body)
                    lock.withLock { persistedIndices += index }
                }
            } catch (e: IOException) {
                ProbeLog.log(Log.WARN, "direct_cache_write_failed", "index" to index, "error" to e.javaClass.simpleName)
            }
            val total = result.newTotal
            if (total != null) {
                // The first time a total is learned, chunks already on disk for it are marked
                // persisted so prefetch skips them, but only if the total has not changed in the
                // meantime.
                val cachedUpTo = indicesCachedBefore(total)
                lock.withLock {
                    if (!totalKnown && totalSize?.let { it == total } == true) {
                        persistedIndices += cachedUpTo
                        totalKnown = true
                        prefetch()
                    }
                }
            }
        }
        if (result.firstReady) onReady()
    }

    /**
     * Must be entered holding the lock. It snapshots the state, releases the lock for the disk
     * reads and retakes it, so every later check runs against state that other threads may have
     * changed.
     */
    fun loadCachedChunk(index: Long) {
        val knownTotal = totalSize
        val totalWasKnown = totalKnown
        lock.unlock()
        val (cached, cachedUpTo) = try {
            val found = readCachedChunk(index, knownTotal)
            val total = found?.second ?: knownTotal
            found to (if (!totalWasKnown && total != null) indicesCachedBefore(total) else null)
        } finally {
            lock.lock()
        }
        if (cachedUpTo != null && !totalKnown && (totalSize == null || totalSize == (cached?.second ?: knownTotal))) {
            persistedIndices += cachedUpTo
            totalKnown = true
        }
        // A miss removes the index from persistedIndices, so canPrefetch will allow fetching it
        // over the network.
        if (cached == null) {
            persistedIndices -= index
            return
        }
        if (index in chunkCache) return
        // A stored chunk recorded under a different total than the one now known is ignored, and
        // the read falls back to the network.
        val cachedTotal = totalSize?.takeIf { it != cached.second }
        if (cachedTotal != null) {
            ProbeLog.log(
                Log.WARN, "direct_cache_total_mismatch", "index" to index,
                "cached" to cached.second, "known" to cachedTotal,
            )
            return
        }
        // A hit that also supplies the first known total triggers prefetch, which needs the total.
        val firstChunk = totalSize == null
        totalSize = cached.second
        ProbeLog.debug("direct_chunk_cache_hit", "index" to index, "bytes" to cached.first.size)
        val firstReady = retainChunk(cached.first, index)
        if (firstChunk) prefetch()
        if (firstReady) {
            // onReady runs with the lock released and the lock is retaken afterwards.
            lock.unlock()
            try {
                onReady()
            } finally {
                lock.lock()
            }
        }
    }

    /**
     * Without a known total, the stored total is read and must parse as a positive number. A
     * stored chunk of the wrong length counts as a miss.
     */
    fun readCachedChunk(index: Long, total: Long?): Pair<ByteArray, Long>? {
        val local = cache ?: return null
        val known = total ?: local.readEntry(computeRequestHash(url.toString(), source.headers, ByteRange(0L, 0L)))
            ?.let { String(it).toLongOrNull() }
            ?.takeIf { it > 0 } ?: return null
        val start = index * DIRECT_CHUNK_SIZE
        if (start >= known) return null
        val data = local.readEntry(buildCacheKey(index, known)) ?: return null
        val expected = minOf(DIRECT_CHUNK_SIZE, known - start)
        if (data.size.toLong() != expected) {
            ProbeLog.log(Log.WARN, "direct_cache_size_mismatch", "index" to index, "bytes" to data.size, "expected" to expected)
            return null
        }
        return data to known
    }

    /**
     * Checks sizes only, without reading data. A 2.5 MiB total gives indices 0 to 2, with expected
     * sizes 1 MiB, 1 MiB and 0.5 MiB.
     */
    fun indicesCachedBefore(total: Long): Set<Long> {
        val local = cache ?: return emptySet()
        if (total <= 0) return emptySet()
        val result = HashSet<Long>()
        for (index in 0..(total - 1) / DIRECT_CHUNK_SIZE) {
            val stored = local.entrySize(buildCacheKey(index, total))
            if (stored != null && stored == minOf(DIRECT_CHUNK_SIZE, total - index * DIRECT_CHUNK_SIZE)) {
                result += index
            }
        }
        return result
    }

    /**
     * The total is folded in as an extra header, so a change in file length gives every chunk a
     * new key.
     */
    fun buildCacheKey(index: Long, total: Long): String =
        computeRequestHash(url.toString(), source.headers + ("X-ATT-Direct-Total" to total.toString()), ByteRange(index * DIRECT_CHUNK_SIZE, DIRECT_CHUNK_SIZE))

    /**
     * Matches are collected first so the map is not modified while being filtered; returns how
     * many were cancelled.
     */
    fun cancelMatching(predicate: (Long) -> Boolean): Int {
        val matches = inFlight.filterKeys(predicate)
        for (key in matches.keys) inFlight.remove(key)
        for (entry in matches.values) entry.call.cancel()
        return matches.size
    }

    /**
     * Re-adding an index keeps a disabled mark it had. Above four entries, the oldest enabled
     * entry is evicted, or the oldest entry if none is enabled.
     */
    fun trackRecent(index: Long, enabled: Boolean) {
        if (maxCachedChunks <= 0) return
        val wasDisabled = recentChunks.any { it.timeoutMs == index && !it.enabled }
        recentChunks.removeAll { it.timeoutMs == index }
        recentChunks += TimedFlag(index, enabled && !wasDisabled)
        while (recentChunks.size > maxCachedChunks) {
            val oldest = recentChunks.indexOfFirst { it.enabled }.takeIf { it >= 0 } ?: 0
            recentChunks.removeAt(oldest)
        }
    }

    fun hasRecent(index: Long): Boolean = recentChunks.any { it.timeoutMs == index }

    /**
     * Drops in-memory chunks that are outside every live window, not in recentChunks and not the
     * read-ahead chunk.
     */
    fun pruneCache() {
        val live = activeAnchors()
        chunkCache.keys.removeAll { index ->
            live.none { index >= it.offset - 1 && index < it.offset + WINDOW_SPAN } && !hasRecent(index) &&
                index != readAhead
        }
    }

    private companion object {
        const val DIRECT_CHUNK_SIZE = 1024L * 1024L
        const val URGENT_SPAN = 2L
        const val PREFETCH_SPAN = 5L
        const val CACHE_MEMORY_LIMIT_BYTES = 4L * 1024L * 1024L
        const val MAX_CONCURRENT_REQUESTS = 4
        const val MAX_PROBE_REQUESTS = 2
        const val PREFETCH_LIMIT_WHILE_BLOCKED = 2
        const val MAX_ANCHORS = 2
        /**
         * Window width of 6 chunks, used with an extra chunk before the anchor, so offset-1
         * through offset+5.
         */
        const val WINDOW_SPAN = PREFETCH_SPAN + 1
    }
}
