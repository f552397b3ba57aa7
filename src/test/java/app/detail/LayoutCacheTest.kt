/*
 * Checks how LayoutCache handles layout updates. The first Fresh bundle is held and announced as
 * first. A repeated version or a Connected update returns the shared NO_CHANGE. A newer version
 * changes the recorded version and is announced, while the first bundle stays held.
 */
package app.detail

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LayoutCacheTest {

    @Test
    fun firstFreshBundleIsStoredAndAnnouncedAsFirst() {
        val cache = LayoutCache()
        val bundle = DetailLayoutBundle(version = "v1")

        assertEquals(AnnouncementEvent(changed = true, firstAnnounce = true), cache.update(Fresh(bundle)))
        assertSame(bundle, cache.bundle)
        assertEquals("v1", cache.version)
    }

    @Test
    fun sameVersionAndUnchangedResponseLeaveTheCacheAlone() {
        val cache = LayoutCache()
        val bundle = DetailLayoutBundle(version = "v1")
        cache.update(Fresh(bundle))

        // Only the version is compared: a bundle with a different globalLayoutId but the same
        // version is ignored.
        assertSame(LayoutCache.NO_CHANGE, cache.update(Fresh(DetailLayoutBundle(version = "v1", globalLayoutId = "x"))))
        // assertSame requires the NO_CHANGE instance itself, not merely an equal event.
        assertSame(LayoutCache.NO_CHANGE, cache.update(Connected))
        assertSame(bundle, cache.bundle)
    }

    @Test
    fun newerVersionIsRecordedButTheHeldBundleIsKept() {
        val cache = LayoutCache()
        val first = DetailLayoutBundle(version = "v1")
        cache.update(Fresh(first))

        val change = cache.update(Fresh(DetailLayoutBundle(version = "v2")))

        assertEquals(AnnouncementEvent(changed = true, firstAnnounce = false), change)
        assertEquals("v2", cache.version)
        // After this the version and the held bundle disagree: version is v2 while the bundle is
        // still the v1 one.
        assertSame(first, cache.bundle)
    }
}
