package app.watchtime

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * App-private preferences DataStore holding the watched position per title.
 */
internal val Context.watchTimeLedgerDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "watch_time_ledger",
)
