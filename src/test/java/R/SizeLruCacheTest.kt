/*
 * Checks a cache capped at a size of 2: reading "a" refreshes it, so the next put evicts "b"
 * through onItemEvicted, "b" can no longer be read, and the size is back at 2.
 */
package R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SizeLruCacheTest {

    @Test
    fun evictsTheLeastRecentlyUsedEntryOnceFull() {
        val evicted = mutableListOf<Any?>()
        val cache = object : SizeLruCache(2) {
            override fun onItemEvicted(key: Any?, value: Any?) {
                evicted += key
            }
        }
        cache.put("a", 1)
        cache.put("b", 2)
        // Reading "a" makes "b" the least recently used, so "c" pushes "b" out.
        assertEquals(1, cache.get("a"))
        cache.put("c", 3)
        assertEquals(listOf<Any?>("b"), evicted)
        assertNull(cache.get("b"))
        assertEquals(2L, cache.currentSize)
    }
}
