package app.tellato.handoff

import app.tellato.ui.TellaToHandoff

/**
 * Carries the playback state of a short drama between the feed and the detail page: one side
 * posts it before the switch, the other takes it once it is shown.
 */
object TellaToHandoffBus {
    val events = Slots()

    /** One slot a direction; a newer handoff replaces one that nobody took. */
    class Slots {
        private val pending = HashMap<HandoffDirection, TellaToHandoff>()

        @Synchronized
        fun post(handoff: TellaToHandoff) {
            pending[handoff.direction] = handoff
        }

        /** The handoff for [seriesId] going [direction], removed; null for another series. */
        @Synchronized
        fun take(seriesId: Long, direction: HandoffDirection): TellaToHandoff? {
            val handoff = pending[direction] ?: return null
            if (handoff.seriesId != seriesId) return null
            pending.remove(direction)
            return handoff
        }
    }
}
