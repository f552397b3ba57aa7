package app.history.sync

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// 历史同步状态使用的 DataStore 扩展属性。
/** Prefix of the per-scope key holding the server time the next pull starts from. */
const val SYNC_CURSOR_KEY_PREFIX = "server_time_"

val Context.historySyncDataStore: DataStore<Preferences> by preferencesDataStore(name = "history_sync")
