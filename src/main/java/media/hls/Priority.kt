package media.hls

/** Scheduling priority of a chunk request. */
enum class Priority { HIGH, LOW }
