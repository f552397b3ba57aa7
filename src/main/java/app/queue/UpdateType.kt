package app.queue

/**
 * Kinds of popup the overlay queue shows, in the order it shows them: the lowest ordinal runs
 * first.
 */
enum class UpdateType {
    FORCE_UPDATE,
    DEEP_LINK,
    NORMAL_UPDATE,
    IMPORTANT_NOTICE,
    ROOM_INVITE_RECALL,
}
