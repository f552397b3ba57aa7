package app.download.page

/**
 * One progress sample of a download, as SpeedTracker keeps it: the bytes downloaded and the
 * clock time (ms) at which they were read.
 */
data class Banned(val bytes: Long, val time: Long)
