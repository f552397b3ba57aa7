/*
 * Checks OriginHolder.probeFirst, which runs a suspend probe for each candidate origin. It returns
 * the first candidate whose probe answers true in completion order, not list order. It returns
 * null for an empty list, for all-false probes, or when no probe has answered true by
 * PROBE_TIMEOUT_MS.
 */
package app.session2

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picking the service origin: the first candidate that answers wins, slower ones are dropped. */
@RunWith(RobolectricTestRunner::class)
class OriginHolderTest {

    @Test
    fun firstPositiveProbeWinsEvenIfListedLater() = runBlocking {
        // a answers true after 2000 ms and b after 10 ms, so b wins although a is listed first.
        val winner = OriginHolder.probeFirst(listOf("https://a", "https://b", "https://c")) { origin ->
            when (origin) {
                "https://a" -> { delay(2_000); true }
                "https://b" -> { delay(10); true }
                else -> false
            }
        }
        assertEquals("https://b", winner)
    }

    @Test
    fun noCandidatesOrAllFailingGivesNull() = runBlocking {
        assertNull(OriginHolder.probeFirst(emptyList()) { true })
        assertNull(OriginHolder.probeFirst(listOf("https://a", "https://b")) { false })
    }

    @Test
    fun probesStillRunningAtTheTimeoutGiveNull() = runBlocking {
        // The only probe would answer true 2000 ms past the timeout, too late to count.
        assertNull(OriginHolder.probeFirst(listOf("https://slow")) { delay(PROBE_TIMEOUT_MS + 2_000); true })
    }
}
