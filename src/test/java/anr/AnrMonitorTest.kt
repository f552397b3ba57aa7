package anr

import java.io.File
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ANR monitor's start: a dump path that is a file is refused; the one handler is kept across starts and takes each new config. */
@RunWith(RobolectricTestRunner::class)
class AnrMonitorTest {

    @Test
    fun dumpPathThatIsAFileIsRefusedAndTheHandlerIsReused() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "anr.txt").apply { writeText("x") }
        val monitor = AnrMonitor()
        val first = FitState().apply { context = app; dir = file.path }
        val error = assertThrows(IllegalArgumentException::class.java) { AnrMonitor.start(monitor, first) }
        assertTrue(error.message!!.endsWith("is a file, need a dir."))
        val handler = monitor.handler
        assertSame(first, handler.config)

        val second = FitState().apply { context = app; dir = file.path }
        assertThrows(IllegalArgumentException::class.java) { AnrMonitor.start(monitor, second) }
        assertSame(handler, monitor.handler)
        assertSame(second, handler.config)
    }
}
