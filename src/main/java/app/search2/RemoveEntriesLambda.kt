/*
 * Returns a copy of a history state without the scope's entries that the predicate accepts, and
 * can queue their remote ids for deletion.
 */
package app.search2

import app.network.CallbackDispatcher
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore

class RemoveEntriesLambda(
    val scope: String, val collectRemote: Boolean,
    val removeRemote: Boolean, val predicate: CallbackDispatcher
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val state = arg as TitleHistoryStore.State
        val localEntries = state.entries[scope] ?: emptyList()
        // Ids are queued only when both flags are set, and entries without a remote id are
        // skipped.
        val remoteIds = if (collectRemote && removeRemote)
            localEntries.filter { predicate(it) as Boolean }.mapNotNull { it.remoteId }
        else emptyList()

        val remaining = localEntries.filterNot { predicate(it) as Boolean }
        // A scope left with no entries is dropped from the map, and the new ids go ahead of any
        // ids already pending for the scope.
        return state.copy(
            entries = if (remaining.isEmpty()) state.entries - scope
            else state.entries + (scope to remaining),
            pendingRemoteDeletes =
            if (remoteIds.isEmpty()) state.pendingRemoteDeletes
            else state.pendingRemoteDeletes + (scope to remoteIds + (state.pendingRemoteDeletes[scope]
                ?: emptyList()))
        )
    }
}
