/*
 * Drives TimeoutCall with a fake CallHandle and a clock read from an AtomicLong, so the test moves
 * time by setting that value while the watchdog polls. The media call gets its head and 100 bytes
 * and then stops growing; it must be cancelled with phase STALL and no header timeout. The control
 * call never gets a head; it must be cancelled with headerTimedOut set and no phase.
 */
package media.hls

import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watchdog cancels a media call whose body stalls, and a control call left without a head. */
@RunWith(RobolectricTestRunner::class)
class TimeoutCallTest {
    private class Call : CallHandle {
        @Volatile var head = false
        @Volatile var bytes = 0L
        @Volatile var canceled = false
        override fun cancel() { canceled = true }
        override fun isCanceled() = canceled
        override fun isExecuted() = true
        override fun contentLength() = bytes
        override fun isFinished() = head
    }

    /**
     * Polls for up to 3 real seconds instead of sleeping a fixed time, so the case ends as soon as
     * the cancel lands.
     */
    private fun waitForCancel(call: Call) {
        val until = System.currentTimeMillis() + 3000
        while (!call.canceled && System.currentTimeMillis() < until) Thread.sleep(5)
    }

    @Test
    fun aMediaBodyThatStopsIsCancelledAsAStallAndAControlCallWithoutHeadAsAHeaderTimeout() {
        val now = AtomicLong(0)
        // First byte within 40, no new bytes for 80; checks every 10.
        val media = TimeoutCall(TaskLoader("test-media"), TimeoutConfig(40L, 80L), "media host (pool)", { now.get() }, null, null)
        val body = Call()
        media.watch(body)
        body.head = true
        body.bytes = 100
        // At time 30, the 40 limit for the first byte has not passed and bytes are present. The
        // 100 ms real sleep lets several checks run and none may cancel.
        now.set(30)
        Thread.sleep(100)
        assertFalse(body.canceled)
        // At time 200 the byte count has stayed at 100 for far longer than the 80 stall limit.
        now.set(200)
        waitForCancel(body)
        assertTrue(body.canceled)
        assertEquals(SlowPhase.STALL, media.phase)
        assertFalse(media.headerTimedOut)

        val control = TimeoutCall(TaskLoader("test-control"), TimeoutConfig(40L, 80L), "control host (pool)", { now.get() }, null, null)
        val noHead = Call()
        control.watch(noHead)
        // The control call was watched at time 200, so 250 is 50 past its start and over the 40
        // limit for a head.
        now.set(250)
        waitForCancel(noHead)
        assertTrue(noHead.canceled)
        assertTrue(control.headerTimedOut)
        assertEquals(null, control.phase)
    }
}
