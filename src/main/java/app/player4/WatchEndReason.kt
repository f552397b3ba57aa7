package app.player4

/**
 * Why a feed item's watch record ends: the user swiped on, the episode was switched, or playback
 * reached the end and moved on by itself.
 */
enum class WatchEndReason {
    USER_SWIPE,
    EPISODE_SWITCH,
    COMPLETED_AUTO_ADVANCE,
}
