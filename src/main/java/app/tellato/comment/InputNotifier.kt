package app.tellato.comment

/**
 * Listener of the comment dialog, found on its parent fragment or on the activity's discussion
 * panel: told when the sheet moves, the comment count changes, login is required and the dialog
 * goes away.
 */
interface InputNotifier {
    /** progress is the visible share of the sheet (0..1); top is the sheet's top on screen. */
    fun onScaleChanged(progress: Float, top: Int)

    fun onScrollChanged(count: Int, videoId: Long)

    fun onReset()

    fun onDismiss()
}
