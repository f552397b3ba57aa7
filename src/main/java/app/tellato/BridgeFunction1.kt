package app.tellato

import kotlinx.coroutines.launch

/** One-argument function references; [kind] selects the referenced member. */
class BridgeFunction1(
    private val kind: Int,
    private val receiver: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            25 -> {
                // The queue's current content is saved by one flush coroutine at a time; a list
                // handed over meanwhile replaces the one waiting and is saved on its next pass.
                val sender = receiver as WatchBatchSender
                sender.pendingItems = p0 as List<*>
                if (!sender.flushing) {
                    sender.flushing = true
                    sender.scope.launch(block = PendingFlushCoroutine(sender))
                }
                Unit
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
