package app.player4

/**
 * Work a feed player posts to its view; [kind] is its slot in the R8 group, and kind 6, the only
 * one built, ends a playback the completion interceptor took over: unless the player ended in an
 * error ([failed] true), the end is handled once per source and the controller's callback runs.
 */
class ViewStateRunnable(
    private val kind: Int,
    private val owner: TellaToPlayerController,
    private val failed: Boolean,
) : Runnable {
    override fun run() {
        if (failed || owner.completionHandled) return
        owner.completionHandled = true
        owner.callback?.invoke()
    }
}
