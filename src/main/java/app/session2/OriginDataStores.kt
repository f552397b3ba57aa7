package app.session2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Delegated DataStore access for the `service_origin` preferences file.
 */
internal object OriginDataStores {
    /**
     * One delegate per file name keeps a single DataStore instance for "service_origin" in the
     * process.
     */
    private val Context.serviceOriginDataStore by preferencesDataStore("service_origin")

    /** The DataStore backing the `service_origin` preferences file. */
    fun dataStoreOf(context: Context): DataStore<Preferences> = context.serviceOriginDataStore
}
