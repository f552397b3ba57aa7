package app.layout2

/** Whether a danmaku settings change only updates the engine or also realigns the overlay. */
enum class LayoutMode {
    NONE,
    REALIGN,
}
