package app.videoplayer

/**
 * A player's control overlay that hides itself once its delay runs out (DelayedViewAction kind
 * 24), unless something still keeps it shown.
 */
interface PlayerControlsController {
    fun shouldHide(): Boolean

    fun hide()
}
