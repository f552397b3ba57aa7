/*
 * Runs maybeSync(true) and hands it a callback that opens the gate, then opens the gate again so
 * it is complete even if the callback never ran.
 */
package app.session2

import kotlinx.coroutines.CompletableDeferred

internal class CommitAction(private val owner: SessionSyncer, private val gate: CompletableDeferred<Unit>) {

    suspend operator fun invoke() {
        owner.maybeSync(true) { gate.complete(Unit) }
        gate.complete(Unit)
    }
}
