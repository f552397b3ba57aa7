package app.tellato

/**
 * How the feed starts the card it settles on when no seek ([app.player4.RestartPosition]) is due:
 * FIRST leaves it to the pending restore, BEGIN plays it.
 */
enum class RestartMode {
    FIRST,
    BEGIN,
}
