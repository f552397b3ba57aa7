package ad.event

import ads.loader.AdPlacement

/** Collects ad events for the batched report. */
interface AdEventTracker {
    fun report(action: AdEventType, placement: AdPlacement)
}
