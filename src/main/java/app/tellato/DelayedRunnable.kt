/*
 * When run, calls the owner's onSnapSettled only while a first show is still pending.
 */
package app.tellato

internal class DelayedRunnable(private val owner: TellaToFeedController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (owner.pendingFirstShow) owner.onSnapSettled()
            else -> if (owner.pendingFirstShow) owner.onSnapSettled()
        }
    }
}
