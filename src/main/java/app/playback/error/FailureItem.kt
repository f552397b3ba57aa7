package app.playback.error

/** One play failure queued for the failure report: its kind, server code, message and detail. */
data class FailureItem(val kind: String, val code: Int, val message: String, val detail: String)
