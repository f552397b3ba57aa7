/*
 * Reads and clears queued deletions in the history_pending_ops store for each scope id: a
 * delete-all flag and a string set of video ids that addIds fills.
 */
package app.history.sync

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class PendingOpsStore @Inject constructor(
    @param:ApplicationContext val context: Context,
) {
    /**
     * The id is part of the key name, so id u1 gives delete_all_u1 and video_delete_u1.
     */
    fun deleteAllKey(id: String) = booleanPreferencesKey("delete_all_$id")

    fun videoDeleteKey(id: String) = stringSetPreferencesKey("video_delete_$id")

    suspend fun getDeleteAll(id: String): Boolean =
        context.historyPendingOpsDataStore.data.map { prefs ->
            prefs[deleteAllKey(id)] ?: false
        }.first()

    suspend fun clearDeleteAll(id: String) {
        context.historyPendingOpsDataStore.edit { prefs ->
            prefs.remove(deleteAllKey(id))
        }
    }

    suspend fun clearAllDeletedVideos(id: String) {
        context.historyPendingOpsDataStore.edit { prefs ->
            prefs.remove(videoDeleteKey(id))
        }
    }

    /**
     * Entries that don't parse as Long are dropped, and a missing key gives an empty set.
     */
    suspend fun getDeletedVideoIds(id: String): Set<Long> =
        context.historyPendingOpsDataStore.data.map { prefs ->
            prefs[videoDeleteKey(id)]
                ?.mapNotNull { it.toLongOrNull() }
                ?.toSet()
                ?: emptySet()
        }.first()

    /**
     * Example: stored {1,2,3} with ids {2,5} writes {1,3}.
     */
    suspend fun clearDeletedVideos(id: String, ids: Collection<Long>) {
        if (ids.isEmpty()) return
        val existing = getDeletedVideoIds(id)
        val removeSet = ids.toSet()
        // No write happens when nothing queued would be removed, e.g. stored {1} with ids {5}.
        if (!existing.any { it in removeSet }) return
        // Writes back from the earlier read, so unparseable stored strings are discarded too.
        context.historyPendingOpsDataStore.edit { prefs ->
            prefs[videoDeleteKey(id)] = existing.filterNot { it in removeSet }
                .map { it.toString() }
                .toSet()
        }
    }
}
