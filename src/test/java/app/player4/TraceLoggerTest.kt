/*
 * Checks TraceLogger in two ways: one logger is built from a no-argument lambda returning 0L and
 * hands out traces per id from a bounded store, and another is built from a line sink and drops
 * repeated log keys.
 */
package app.player4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class TraceLoggerTest {

    @Test
    fun getTraceStartsUnsetAndKeepsOnlySixNewestIds() {
        val logger = TraceLogger { -> 0L }
        val first = logger.getTrace(1L)
        assertEquals(-1L, first.activatedAtMs)
        assertEquals(SourceKind.DIRECT, first.sourceKind)
        assertEquals(PreresolveResult.NONE, first.preresolveResult)
        // Asking for the same id again returns the very same object, not a new one.
        assertSame(first, logger.getTrace(1L))

        for (id in 2L..7L) logger.getTrace(id)
        // The seventh id pushed out id 1, so asking again makes a fresh trace.
        assertNotSame(first, logger.getTrace(1L))
    }

    @Test
    fun logOnceSendsEachKeyOnce() {
        val lines = mutableListOf<String>()
        // This constructor takes a line sink instead, and the list records every line it receives.
        val logger = TraceLogger { line: String -> lines += line }
        logger.logOnce("a", "first")
        logger.logOnce("a", "again")
        logger.logOnce("b", "other")
        // The second "a" call is dropped by its key even though its text differs.
        assertEquals(listOf("first", "other"), lines)
    }
}
