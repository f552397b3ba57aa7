package stats

/** How a feed card's playback record ends. */
enum class PlayerEvent {
    ERROR,
}
