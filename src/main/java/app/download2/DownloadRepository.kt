package app.download2

/**
 * The download state a foreground service watches; DownloadFlowHolder publishes it.
 */
interface DownloadRepository
