/*
 * ResourceLruCache with capacity 10, measured in resource sizes. Putting a second size-6 entry
 * evicts the oldest one and passes it to the ResourceRemovedListener set through cacheConfig.
 */
package app.cache

import com.bumptech.glide.load.engine.Resource
import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceLruCacheTest {
    private class SizedResource(private val size: Int) : Resource<String> {
        override fun getResourceClass() = String::class.java
        override fun get() = "r$size"
        /**
         * The value the cache adds up against its capacity.
         */
        override fun getSize() = size
        override fun recycle() {}
    }

    @Test
    fun evictsOldestBySizeAndReportsToListener() {
        val removed = mutableListOf<Resource<*>>()
        val cache = ResourceLruCache(10).apply { cacheConfig = com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener { removed += it } }
        val first = SizedResource(6)
        cache.put("a", first)
        cache.put("b", SizedResource(6))
        // 6 + 6 = 12 exceeds 10, so only the first entry is removed.
        assertEquals(listOf<Resource<*>>(first), removed)
        assertEquals(null, cache.get("a"))
    }
}
