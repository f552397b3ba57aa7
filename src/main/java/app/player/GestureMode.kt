package app.player

/** What the player's touch gesture is doing right now. */
enum class GestureMode {
    NONE,
    LONG_PRESS_SPEED,
}
