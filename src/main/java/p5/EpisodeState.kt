package p5

/** Download state of an episode chip: not downloaded, waiting in the queue, or downloaded. */
enum class EpisodeState {
    IDLE,
    QUEUED,
    COMPLETED,
}
