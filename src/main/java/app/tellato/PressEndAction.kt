package app.tellato

/**
 * What lifting the finger after a long press does: nothing ([NONE]), put the playback overlay
 * back ([RESTORE]), or keep the locked fast-forward running ([KEEP_LOCKED]).
 */
enum class PressEndAction {
    NONE,
    RESTORE,
    KEEP_LOCKED,
}
