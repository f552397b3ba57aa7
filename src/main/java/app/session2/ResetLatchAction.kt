/*
 * Invoked as a function, it calls maybeSync(false) with a callback that does nothing.
 */
package app.session2


internal class ResetLatchAction(private val owner: SessionSyncer) {

    suspend operator fun invoke() {
        owner.maybeSync(false) {}
    }
}
