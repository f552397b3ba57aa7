package app.playback.error

/** One failed playback attempt: the kernel that played and the error code it ended with. */
data class Attempt(val kernel: String, val code: Int)
