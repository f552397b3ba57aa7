/*
 * Posts one handoff to the shared TellaToHandoffBus and checks that take returns it only for
 * series 5 heading to detail, and only once.
 */
package app.tellato.handoff

import app.tellato.ui.TellaToHandoff
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class TellaToHandoffBusTest {
    @Test
    fun takeHandsOverOnlyTheMatchingSeriesAndDirectionOnce() {
        val handoff = TellaToHandoff(5L, 3, 12_000L, HandoffDirection.TO_DETAIL)
        TellaToHandoffBus.events.post(handoff)

        assertNull(TellaToHandoffBus.events.take(6L, HandoffDirection.TO_DETAIL))
        assertNull(TellaToHandoffBus.events.take(5L, HandoffDirection.TO_FEED))
        assertSame(handoff, TellaToHandoffBus.events.take(5L, HandoffDirection.TO_DETAIL))
        // A matching take removes the handoff, so the next take finds nothing.
        assertNull(TellaToHandoffBus.events.take(5L, HandoffDirection.TO_DETAIL))
    }
}
