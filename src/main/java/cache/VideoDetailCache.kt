/*
 * Keeps short-lived per-video caches of page data and parsed playback sources, with both maps and
 * the last-entry fields guarded by one lock. Page entries carry a clock timestamp and are checked
 * for expiry on each read or update, so stale ones are removed lazily. The init block registers
 * the cache for memory callbacks, and it empties everything when the system reports low or
 * critical memory.
 */
package cache

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import dagger.hilt.android.qualifiers.ApplicationContext
import app.episode.ParsedVideo
import javax.inject.Inject

class VideoDetailCache @Inject constructor(@ApplicationContext context: Context) :
    ComponentCallbacks2 {

    companion object {
        private const val PAGES_CAPACITY = 4
        private const val SOURCES_CAPACITY = 4
        private const val TTL_MS = 10 * 60 * 1000L
    }

    // videoId → page data
    private val pages = LruCacheMap(PAGES_CAPACITY, 0, 0.75f, true)

    // videoId → (sourceCode|playUrl → parsed video)
    internal val sources = LruCacheMap(SOURCES_CAPACITY, 1, 0.75f, true)

    internal val lock = Any()
    internal val clock: () -> Long = { System.currentTimeMillis() }

    init {
        context.registerComponentCallbacks(this)
    }

    var lastKey: String? = null
    var lastEntry: TimedValue? = null

    /**
     * An entry expires only after strictly more than ten minutes: one stored at 1,000 ms is still
     * valid at 601,000 and expired at 601,001.
     */
    fun isExpired(entry: TimedValue): Boolean {
        return clock.invoke().toLong() - entry.timestamp > TTL_MS
    }

    fun getVideoDetail(videoId: Long): VideoDetailPageData? =
        synchronized(lock) {
            val cached = pages[videoId] as TimedValue? ?: return@synchronized null
            if (isExpired(cached)) {
                pages.remove(videoId)
                return@synchronized null
            }
            @Suppress("UNCHECKED_CAST")
            cached.value as VideoDetailPageData
        }

    fun putVideoDetail(videoId: Long, data: VideoDetailPageData) {
        synchronized(lock) {
            pages[videoId] = TimedValue(data, clock.invoke().toLong())
        }
    }

    fun updateVideoDetail(videoId: Long, transform: (VideoDetailPageData) -> VideoDetailPageData) {
        synchronized(lock) {
            val cached = pages[videoId] as TimedValue? ?: return
            if (isExpired(cached)) {
                pages.remove(videoId)
                return
            }
            @Suppress("UNCHECKED_CAST")
            val updated = transform(cached.value as VideoDetailPageData)
            // Rewrites the entry with its original timestamp, so editing the page does not extend
            // its ten-minute lifetime.
            pages[videoId] = TimedValue(updated, cached.timestamp)
        }
    }

    fun putSourceData(videoId: Long, sourceCode: String, playUrl: String, video: ParsedVideo?) {
        synchronized(lock) {
            // Creates the inner map the first time a video is seen. The outer map keeps at most
            // two video ids, so adding a third drops the least recently read video together with
            // all its sources.
            val inner = sources.getOrPut(videoId) {
                @Suppress("UNCHECKED_CAST")
                HashMap<String, TimedValue>() as HashMap<Any, Any?>
            } as HashMap<String, TimedValue>
            // Source code "a" with play URL "u" gives the key "a|u". A null video is still stored
            // and timestamped.
            inner["$sourceCode|$playUrl"] = TimedValue(video, clock.invoke().toLong())
        }
    }

    fun clearAll() {
        synchronized(lock) {
            pages.clear()
            sources.clear()
            lastKey = null
            lastEntry = null
        }
    }

    override fun onLowMemory() { clearAll() }

    /**
     * Only the running-critical level clears the caches; every other trim level leaves them
     * intact.
     */
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) clearAll()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
