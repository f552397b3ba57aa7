package app.download2

/**
 * Runs queued downloads by item id; the row must already be stored.
 */
interface DownloadExecutor {
    /** Puts the item back in the queue unless it is completed, running or already waiting. */
    fun enqueue(id: String)

    /** Stops the item's transfer and pauses it. */
    fun cancelDownload(id: String)

    /** Stops the item's transfer without changing its stored state. */
    fun cancel(id: String)
}
