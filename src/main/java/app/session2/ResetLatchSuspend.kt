/*
 * Same call as ResetLatchAction, maybeSync(false) with an empty callback, exposed through run().
 */
package app.session2


internal class ResetLatchSuspend(private val owner: SessionSyncer) {

    suspend fun run() {
        owner.maybeSync(false) {}
    }
}
