package app.player3

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The diagnostic log lines the player writes, and where they go. */
class ProbeLogTest {
    private val lines = ArrayList<Pair<Int, String>>()

    @After
    fun restore() {
        ProbeLog.logSink = ProbeLog.logLock
        ProbeLog.debugEnabled = false
    }

    @Test
    fun lineJoinsKeyValuesWithNullAsDashAndWhitespaceAsUnderscore() {
        ProbeLog.logSink = ProbeLog.LogSink { priority, line -> lines += priority to line }
        ProbeLog.log(Log.INFO, "open", "host" to "a b\tc", "ms" to null, "n" to 3)
        assertEquals(listOf(Log.INFO to "ATTLOG open host=a_b_c ms=- n=3"), lines)
    }

    @Test
    fun debugLinesOnlyWhenEnabled() {
        ProbeLog.logSink = ProbeLog.LogSink { priority, line -> lines += priority to line }
        ProbeLog.debug("starved", "starved" to true)
        assertEquals(emptyList<Pair<Int, String>>(), lines)
        ProbeLog.debugEnabled = true
        ProbeLog.debug("starved", "starved" to true)
        assertEquals(listOf(Log.DEBUG to "ATTLOG starved starved=true"), lines)
    }
}
