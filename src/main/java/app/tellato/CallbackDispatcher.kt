package app.tellato

/**
 * The binder's delayed auto-advance (kind 1, the one it posts): once the "advancing" hint has
 * shown, the feed moves on from [holder]'s card.
 */
class CallbackDispatcher(
    private val binder: TellaToBinder,
    private val holder: TellaToFeedViewHolder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        binder.pendingTask = null
        binder.onDone(holder)
    }
}
