/*
 * Turns the session's user id into a history scope string, either as a flow of distinct scopes or
 * as a single read of the current value.
 */
package app.history.sync

import app.datastore.AccountSessionStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserScopeProvider @Inject constructor(
    private val session: AccountSessionStore
) {
    /**
     * The dedupe runs after mapping, so ids that give the same scope, such as null and 0 (both
     * "anon"), emit only once.
     */
    val scopeFlow: Flow<String> = session.quaternaryUserFlow.map { scopeFor(it as Long?) }.distinctUntilChanged()

    suspend fun resolveScope(): String {
        val id = session.quaternaryUserFlow.first() as Long?
        return scopeFor(id)
    }

    companion object {
        // Signed-in users get a per-user scope, everyone else shares the anonymous one.
        fun scopeFor(userId: Long?): String =
            if (userId != null && userId > 0) "user:$userId" else "anon"
    }
}
