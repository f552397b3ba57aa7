package app.log

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rule log ring: keeps the newest 2,000 lines, dumps them as "time [level] message", hands each new line to the live sink on the main thread. */
@RunWith(RobolectricTestRunner::class)
class LogBufferTest {

    @Test
    fun ringKeepsTheNewestTwoThousandLinesAndDumpsThemInOrder() {
        val log = LogBuffer()
        for (i in 1..2_001) log.log(LogLevel.RULE, "line $i")
        val lines = log.dump().lines()
        assertEquals(2_000, lines.size)
        assertTrue(lines.first(), lines.first().endsWith(" [rule] line 2"))
        assertTrue(lines.last().matches(Regex("""\d\d:\d\d:\d\d\.\d{3} \[rule] line 2001""")))
    }

    @Test
    fun liveSinkGetsEachLineOnTheMainThreadOnlyWhileSet() {
        val log = LogBuffer()
        val seen = mutableListOf<String>()
        log.listener = app.log.sink.LogSink { seen += it.message }
        log.log(LogLevel.NET, "GET /a")
        assertTrue(seen.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("GET /a"), seen)

        log.listener = null
        log.log(LogLevel.ERROR, "boom")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("GET /a"), seen)
    }
}
