package press

/** Phase of a long-press gesture: nothing held, finger held down, or locked after release. */
enum class PressState {
    IDLE,
    PRESSING,
    LOCKED,
}
