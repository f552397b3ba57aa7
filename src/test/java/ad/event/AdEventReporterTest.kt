/*
 * Builds a reporter over a sender that records every event and a storage that starts empty and
 * keeps nothing. The test counts events for two placements, calls onStop, then polls until three
 * events have arrived before checking counts and forms.
 */
package ad.event

import ads.loader.AdPlacement
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ad events counted per type, position and form; leaving the foreground sends what was counted. */
@RunWith(RobolectricTestRunner::class)
class AdEventReporterTest {

    /**
     * The test polls this list while the events are sent asynchronously, so it is a synchronized
     * list.
     */
    private val sent: MutableList<AdEventDto> = Collections.synchronizedList(mutableListOf())
    private val reporter = AdEventReporter(
        object : AdEventSender { override suspend fun sendAdEvents(events: List<AdEventDto>) { sent += events } },
        object : AdEventStorage {
            override fun load() = emptyList<AdEventDto>()
            override fun save(events: List<AdEventDto>) {}
        })

    @Test
    fun repeatedEventsAddUpAndAreSentWhenTheAppStops() {
        reporter.enqueue(AdEventType.REQUEST, AdPlacement.SEARCH_BANNER, 1)
        reporter.report(AdEventType.REQUEST, AdPlacement.SEARCH_BANNER)
        reporter.report(AdEventType.FILL, AdPlacement.SEARCH_BANNER)
        reporter.enqueue(AdEventType.REQUEST, AdPlacement.HOME_REWARD, 3)

        reporter.onStop(ProcessLifecycleOwner.get())
        // Waits up to 500 × 20 ms = 10 s for three events; once three have arrived, the remaining
        // rounds do not sleep.
        repeat(500) { if (sent.size < 3) Thread.sleep(20) }

        // REQUEST/SEARCH_BANNER is 1 from enqueue plus 1 from report = 2, FILL/SEARCH_BANNER has
        // its single report, and HOME_REWARD keeps the 3 it was enqueued with.
        assertEquals(
            setOf(Triple("REQUEST", "SEARCH_BANNER", 2), Triple("FILL", "SEARCH_BANNER", 1), Triple("REQUEST", "HOME_REWARD", 3)),
            sent.map { Triple(it.type, it.position, it.count) }.toSet())
        // The form follows from the placement: the SEARCH_BANNER events carry BANNER and the
        // HOME_REWARD event carries REWARD.
        assertEquals(setOf("BANNER", "REWARD"), sent.map { it.form }.toSet())
    }
}
