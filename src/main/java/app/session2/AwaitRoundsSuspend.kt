/*
 * Suspends the caller until gate completes; an exceptional completion is rethrown from await.
 */
package app.session2

import kotlinx.coroutines.CompletableDeferred

internal class AwaitRoundsSuspend(private val gate: CompletableDeferred<Unit>) {

    suspend fun run() {
        gate.await()
    }
}
