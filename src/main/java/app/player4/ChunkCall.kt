package app.player4

/** What starting or resuming a feed player has to do, from its ownership and state. */
enum class ChunkCall {
    NONE,
    ADOPT_PRERENDER,
    RESUME,
    START,
}
