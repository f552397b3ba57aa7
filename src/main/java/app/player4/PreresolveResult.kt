package app.player4

/** Whether a parse-source item found its address already resolved when it came to play. */
enum class PreresolveResult {
    HIT,
    MISS,
    NONE,
}
