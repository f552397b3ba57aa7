/*
 * Caches one TellaToRecommendDto as a JSON string under a single key in tellaToFeedDataStore. save
 * serializes it with a lazily built Moshi adapter and overwrites the entry. loadRecommend reads
 * the string and parses it with the same adapter. If parsing fails or gives null, it removes the
 * entry, so the next load returns null early.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class TellaToRecommendCache @Inject constructor(
    @ApplicationContext val context: Context
) {
    val recommendKey = stringPreferencesKey("tellato_recommend_dto_json")
    /**
     * Built on first use and shared by loadRecommend and save.
     */
    private val recommendAdapter = lazy { Moshi.Builder().build().adapter(TellaToRecommendDto::class.java) }

    suspend fun readRecommendJson(): String? =
        context.tellaToFeedDataStore.data.first()[recommendKey]

    suspend fun loadRecommend(): TellaToRecommendDto? {
        // With no stored entry, null is returned without editing the store.
        val json = readRecommendJson() ?: return null
        return runCatching {
            (recommendAdapter.value as JsonAdapter<*>).fromJson(json) as TellaToRecommendDto?
        }.getOrNull().also {
            if (it == null) {
                // Unparseable cached JSON is removed.
                @Suppress("UNCHECKED_CAST")
                context.tellaToFeedDataStore.edit(RemoveEntryAction(this, null) as suspend (MutablePreferences) -> Unit)
            }
        }
    }

    /** Stores [response] as the cached first recommend page, replacing the previous one. */
    suspend fun save(response: TellaToRecommendDto) {
        val json = recommendAdapter.value.toJson(response)
        // The DataStore edit replaces the whole previous JSON in one transaction.
        context.tellaToFeedDataStore.edit { it[recommendKey] = json }
    }
}
