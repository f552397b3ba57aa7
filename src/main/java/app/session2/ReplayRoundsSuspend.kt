/*
 * Syncs whatever list pending holds when invoked, so changes made after construction are used.
 */
package app.session2

import kotlin.jvm.internal.Ref

internal class ReplayRoundsSuspend(private val owner: SessionSyncer, private val pending: Ref.ObjectRef<List<String>>) {

    suspend operator fun invoke() {
        owner.syncOrigins(pending.element)
    }
}
