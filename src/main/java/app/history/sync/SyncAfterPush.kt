package app.history.sync

/**
 * The videos are deleted from the local history first; the flush is launched in the background and not awaited.
 */
suspend fun syncAfterPush(syncer: HistoryRepositoryImpl, records: List<String>) {
    syncer.repository.replaceHistory(records)
    syncer.syncer.flushPending()
}
