/*
 * Drives LayoutCache.updateCache with FreshSource, StaleSource and MissingSource, and checks both
 * the returned CacheUpdate flags and the cache's bundle and version afterwards.
 */
package app.profile2

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The profile page's layout cache: which server answers replace, keep or clear the stored layout. */
class LayoutCacheTest {

    @Test
    fun firstFreshBundleIsAppliedAndWrittenLaterOnesOnlyAdvanceTheVersion() {
        val cache = LayoutCache()
        val first = ProfileLayoutBundle("v1", null)

        assertEquals(CacheUpdate(write = true, clear = false), cache.updateCache(FreshSource(first)))
        assertSame(first, cache.bundle)
        assertEquals("v1", cache.version)

        // The same version a second time returns NO_CHANGE.
        assertEquals(LayoutCache.NO_CHANGE, cache.updateCache(FreshSource(ProfileLayoutBundle("v1", null))))
        // A new version still reports a write and advances version, but bundle stays the first one
        // applied.
        assertEquals(CacheUpdate(write = true, clear = false), cache.updateCache(FreshSource(ProfileLayoutBundle("v2", null))))
        assertSame(first, cache.bundle)
        assertEquals("v2", cache.version)
    }

    @Test
    fun staleClearsStorageOnceAndMissingChangesNothing() {
        val cache = LayoutCache()
        cache.updateCache(FreshSource(ProfileLayoutBundle("v1", null)))

        // A missing answer leaves the v1 state untouched.
        assertEquals(LayoutCache.NO_CHANGE, cache.updateCache(MissingSource))
        assertEquals(CacheUpdate(write = false, clear = true), cache.updateCache(StaleSource))
        // Stale also forgets the version, so the second stale finds nothing to clear.
        assertNull(cache.version)
        assertEquals(LayoutCache.NO_CHANGE, cache.updateCache(StaleSource))
    }

    @Test
    fun clearedCacheTakesNoBundle() {
        val cache = LayoutCache()
        // With cleared set beforehand, a fresh bundle still reports a write but leaves bundle
        // null.
        cache.cleared = true

        assertEquals(CacheUpdate(write = true, clear = false), cache.updateCache(FreshSource(ProfileLayoutBundle("v1", null))))
        assertNull(cache.bundle)
    }
}
