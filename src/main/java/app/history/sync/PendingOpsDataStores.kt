package app.history.sync

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A top-level delegate, so the whole process shares one DataStore for this file.
 */
internal val Context.historyPendingOpsDataStore: DataStore<Preferences> by preferencesDataStore("history_pending_ops")

/** Queues [ids] as deleted videos of [scope] for the next sync, keeping the ids already queued. */
fun MutablePreferences.addIds(store: PendingOpsStore, scope: String, ids: Collection<String>) {
    val key = store.videoDeleteKey(scope)
    this[key] = (this[key] ?: emptySet()) + ids
}
