package ad.event

/** Collects ad events for the batched report. */
interface AdEventTracker
