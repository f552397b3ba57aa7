package room

/** Why the watch-together room mode ended; a ban gets its own notice. */
enum class ExitReason {
    BANNED,
}
