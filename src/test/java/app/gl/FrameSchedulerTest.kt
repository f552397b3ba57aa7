/*
 * Tests FrameScheduler.next, which takes a clock time, a speed, a flag and a list that collects
 * dropped frames, and returns ReadyItem, WaitDelay or Decisions. scheduler queues frames whose
 * decode records their pts in released and turns canEmit off. The tests trace late, early and
 * post-seek frames through it.
 */
package app.gl

import com.att.player.ATTDecoderPath
import decoder.DecodeFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import pool.FramePool

/** Video frame pacing against the playback clock (times in µs): late frames dropped, due ones shown, early ones waited for. */
class FrameSchedulerTest {
    private val released = ArrayList<Long>()

    /**
     * decode records the pts and reports success; frames the scheduler hands back show up in
     * released.
     */
    private inner class Frame(pts: Long) : DecodeFrame(pts, 16, 16, ATTDecoderPath.MEDIA_CODEC, 0) {
        override fun decode(render: Boolean): Boolean { released += pts; return true }
    }

    private fun scheduler(vararg pts: Long) = FrameScheduler(FramePool(25)).apply {
        pts.forEach { queue.addLast(Frame(it)) }
        // While playing, nothing is shown before it is due.
        canEmit = false
    }

    @Test
    fun framesMoreThanATenthOfASecondLateAreDroppedAndTheNextDueOneIsShown() {
        // At clock 1,000,000, frames at 800,000 and 899,000 are 200,000 and 101,000 late and are
        // dropped. The frame at 990,000 is only 10,000 late and is shown with delay -10,000, its
        // pts minus the clock.
        val frames = scheduler(800_000, 899_000, 990_000)
        val dropped = ArrayList<DecodeFrame>()
        val next = frames.next(1_000_000, 1f, true, dropped)
        assertEquals(listOf(800_000L, 899_000L), dropped.map { it.pts })
        assertEquals(2, frames.skipped)
        assertEquals(990_000L, ((next as ReadyItem).item).pts)
        assertEquals(-10_000L, next.delayMs)
        // With the queue empty, next returns the Decisions object itself.
        assertSame(Decisions, frames.next(1_000_000, 1f, true, ArrayList<Any?>()))
    }

    @Test
    fun anEarlyFrameWaitsLessAtHigherSpeedAndForeverWhenStopped() {
        val frames = scheduler(1_050_000)
        // The frame is 50,000 ahead: it waits 30,000 at speed 1, half that at speed 2, and
        // Long.MAX_VALUE at speed 0.
        assertEquals(30_000L, (frames.next(1_000_000, 1f, true, ArrayList<Any?>()) as WaitDelay).delayMs)
        assertEquals(15_000L, (frames.next(1_000_000, 2f, true, ArrayList<Any?>()) as WaitDelay).delayMs)
        assertEquals(Long.MAX_VALUE, (frames.next(1_000_000, 0f, true, ArrayList<Any?>()) as WaitDelay).delayMs)
    }

    @Test
    fun afterASeekOneFrameIsShownAtOnceWhilePausedAndTheOldOnesAreHandedBack() {
        val frames = scheduler(5_000_000)
        // reset hands the queued 5,000,000 frame back through decode and makes generation 1
        // current.
        frames.reset(1)
        assertEquals(listOf(5_000_000L), released)
        assertEquals(true, frames.isCurrent(1))
        frames.queue.addLast(Frame(9_000_000))
        frames.queue.addLast(Frame(9_040_000))
        // Although 8 seconds ahead at speed 0, the first frame after the reset is ready at once.
        assertEquals(9_000_000L, (frames.next(1_000_000, 0f, false, ArrayList<Any?>()) as ReadyItem).item.pts)
        // Only one: the next early frame waits.
        assertEquals(true, frames.next(1_000_000, 0f, false, ArrayList<Any?>()) is WaitDelay)
    }
}
