package app.history.sync

/**
 * Local history is replaced first; the flush is launched in the background and not awaited.
 */
suspend fun syncAfterPush(syncer: HistoryRepositoryImpl, records: List<PlaybackHistoryRecord>) {
    syncer.repository.replaceHistory(records)
    syncer.syncer.flushPending()
}
