package app.history.sync

/**
 * Takes playback progress samples for the local history; HistorySyncCoordinator queues them and
 * saves them in order.
 */
interface HistoryManager {
    fun record(sample: WatchHistorySample)
}
