/*
 * Exercises PreviewFileCache against the app's real cache directory, where files sit in
 * banner_previews under buildCacheFileName of their URL and a ".part" suffix marks an unfinished
 * download. fetch() collects callback results and runs the main looper for up to 5 s, because the
 * answer may come asynchronously.
 */
package files

import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Banner preview videos are kept in the cache folder under their URL's hash and found again on later runs. */
@RunWith(RobolectricTestRunner::class)
class PreviewFileCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val cache = PreviewFileCache(context)

    /**
     * Returns an empty list if no answer comes within 5 s.
     */
    private fun fetch(remote: String): List<File?> {
        val got = mutableListOf<File?>()
        cache.fetch(remote) { got += it }
        val end = System.currentTimeMillis() + 5_000
        while (got.isEmpty() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return got
    }

    @Test
    fun aFileLeftByAnEarlierRunIsFoundWithoutDownloading() {
        val remote = "https://cdn.test.invalid/banner/1.mp4"
        val dir = File(context.cacheDir, "banner_previews").apply { mkdirs() }
        val kept = File(dir, buildCacheFileName(remote)).apply { writeText("video") }
        // A leftover partial file for a second URL.
        File(dir, buildCacheFileName("https://cdn.test.invalid/banner/2.mp4") + ".part").writeText("half")

        assertEquals(listOf(kept), fetch(remote))
        assertEquals(kept, cache.getCachedFile(remote))
        // Unfinished downloads are never offered.
        assertNull(cache.getCachedFile("https://cdn.test.invalid/banner/2.mp4"))

        // After eviction, a lookup for that URL finds nothing.
        cache.evict(kept)
        assertNull(cache.getCachedFile(remote))
    }

    @Test
    fun aMalformedAddressIsRejectedOnceAndThenAnsweredAtOnce() {
        // A malformed address yields a single null.
        assertEquals(listOf<File?>(null), fetch("not a url"))
        val again = mutableListOf<File?>()
        cache.fetch("not a url") { again += it }
        // Answered synchronously, without another attempt.
        assertEquals(listOf<File?>(null), again)
        // failedRemotes remembers the address, which is why the second call answers without trying
        // again.
        assertTrue("not a url" in cache.failedRemotes)
    }
}
