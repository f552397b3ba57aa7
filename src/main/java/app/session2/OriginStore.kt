package app.session2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Reads the origin adoption state from the `service_origin` DataStore.
 */
open class OriginStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    /**
     * These key names are what is persisted on disk. Renaming one makes existing stored values
     * unreadable.
     */
    @JvmField
    val adoptedFileTextKey = stringPreferencesKey("adopted_file_text")
    @JvmField
    val adoptedSeqKey = longPreferencesKey("adopted_seq")
    @JvmField
    val lastGoodOriginKey = stringPreferencesKey("last_good_origin")
    @JvmField
    val forceFirstNextColdStartKey = booleanPreferencesKey("force_first_next_cold_start")
    @JvmField
    val originChangedKey = booleanPreferencesKey("origin_changed")

    /**
     * Reads the current adoption state from DataStore, returning defaults
     * (seq=0, null, null, false) if no data exists.
     */
    suspend fun readState(): State {
        // first() takes one snapshot and doesn't follow later writes. Each call reads again.
        val prefs = OriginDataStores.dataStoreOf(context).data.first()
        return State(
            adoptedSeq = prefs[adoptedSeqKey] ?: 0L,
            adoptedFileText = prefs[adoptedFileTextKey],
            lastGoodOrigin = prefs[lastGoodOriginKey],
            forceFirstNextColdStart = prefs[forceFirstNextColdStartKey] ?: false,
        )
    }

    /** Stores [origin] as the last good origin (SaveTokenEdit's write), replacing the one saved before. */
    suspend fun edit(origin: String) {
        OriginDataStores.dataStoreOf(context).edit { it[lastGoodOriginKey] = origin }
    }
}
