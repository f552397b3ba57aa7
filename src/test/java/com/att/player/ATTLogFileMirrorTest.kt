package com.att.player

import app.player3.ProbeLog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mirroring the engine's diagnostic log into a file. */
@RunWith(RobolectricTestRunner::class)
class ATTLogFileMirrorTest {
    @Test
    fun linesGoToTheFileUntilStopAndARestartAppends() {
        val file = File.createTempFile("attlog", ".txt")
        file.writeText("old\n")
        ATTLogFileMirror.start(file, verbose = true)
        ProbeLog.log(4, "pool_swap", "pool" to "hls 1", "ms" to null)
        ProbeLog.debug("render_late_frame", "pts" to 5)
        ATTLogFileMirror.stop()
        // After stop the sink is the plain Logcat one again and debug lines are off.
        assertFalse(ProbeLog.debugEnabled)
        ProbeLog.log(4, "after_stop")
        assertEquals(
            listOf("old", "ATTLOG pool_swap pool=hls_1 ms=-", "ATTLOG render_late_frame pts=5"),
            file.readLines(),
        )

        // Without verbose, debug lines are dropped; start appends to what is there.
        ATTLogFileMirror.start(file)
        ProbeLog.debug("hidden")
        ProbeLog.log(6, "shown")
        ATTLogFileMirror.stop()
        assertEquals("ATTLOG shown", file.readLines().last())
        assertEquals(4, file.readLines().size)
    }
}
