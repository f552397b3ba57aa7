package app.util.keyed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The keyed guard the home channel keeps its in-flight loads in. */
class SequencedKeyMapTest {

    @Test
    fun aStaleHandleCannotRemoveTheNewerEntryForItsKey() {
        val map = SequencedKeyMap()
        val first = map.addEntry("ranking")!!
        // The key is taken until its entry goes.
        assertNull(map.addEntry("ranking"))
        assertTrue(map.removeIfMatches(first))
        val second = map.addEntry("ranking")!!
        assertEquals(2L, second.counter)
        assertFalse(map.removeIfMatches(first))
        assertEquals(setOf<Any>("ranking"), map.drainKeys())
        assertTrue(map.drainKeys().isEmpty())
    }
}
