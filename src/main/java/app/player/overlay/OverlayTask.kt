package app.player.overlay

/** Work on a player overlay that a posted DelayedViewAction (any kind it has no case for) runs. */
fun interface OverlayTask {
    fun execute()
}
