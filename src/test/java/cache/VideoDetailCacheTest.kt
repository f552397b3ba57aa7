/*
 * Exercises VideoDetailCache on the Robolectric application. It checks which page is evicted when
 * a third one is added, that an update transform runs only on pages already cached, and that trim
 * callbacks from the application reach the cache. JUnit builds a new test instance for each test,
 * so each test has its own cache.
 */
package cache

import android.content.ComponentCallbacks2
import app.coroutine3.VideoDetailParser
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleDetail
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The in-memory detail page cache: two most recently used pages, updates in place, emptied when memory runs critically low. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cache = VideoDetailCache(app)

    /**
     * Builds a minimal detail page whose only distinguishing data is its title, which is read back
     * through info.title.
     */
    private fun page(title: String) = VideoDetailParser.buildVideoDetail(1, RuleSearchItem(title = title), RuleDetail(), false)

    @Test
    fun keepsTheTwoMostRecentlyReadPages() {
        cache.putVideoDetail(1L, page("a"))
        cache.putVideoDetail(2L, page("b"))
        // Reading page 1 makes it more recent than page 2, so adding page 3 must evict 2; an
        // insertion-order cache would drop 1 instead.
        cache.getVideoDetail(1L)
        cache.putVideoDetail(3L, page("c"))

        assertEquals("a", cache.getVideoDetail(1L)?.info?.title)
        assertNull(cache.getVideoDetail(2L))
        assertEquals("c", cache.getVideoDetail(3L)?.info?.title)
    }

    @Test
    fun updateChangesOnlyACachedPage() {
        cache.putVideoDetail(1L, page("a"))
        cache.updateVideoDetail(1L) { it.copy(commentCount = 9) }
        // This transform throws if it runs, so the absence of an error shows that updating an
        // uncached id skips it and creates no entry.
        cache.updateVideoDetail(2L) { error("not cached") }

        assertEquals(9, cache.getVideoDetail(1L)?.commentCount)
        assertNull(cache.getVideoDetail(2L))
    }

    @Test
    fun onlyACriticalMemoryTrimEmptiesTheCache() {
        cache.putVideoDetail(1L, page("a"))
        // The cache must survive the RUNNING_LOW level; only RUNNING_CRITICAL below empties it.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertNotNull(cache.getVideoDetail(1L))

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        assertNull(cache.getVideoDetail(1L))
    }
}
