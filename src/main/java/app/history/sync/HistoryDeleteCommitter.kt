package app.history.sync

/**
 * Deletes watched videos from the history after the undo window has passed, and sends the
 * deletion to the server.
 */
interface HistoryDeleteCommitter {
    fun queueDeleteVideoIds(ids: List<Long>)
}
