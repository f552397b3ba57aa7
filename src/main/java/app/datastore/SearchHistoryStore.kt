/*
 * Exposes the search history saved as a JSON string list in the search_history DataStore, as a
 * Flow. This class only reads it.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchHistoryStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    internal val appContext = context
    val historyKey: Preferences.Key<String> =
        stringPreferencesKey("history_json")
    val historyAdapter: JsonAdapter<List<String>> =
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, String::class.java))
    /**
     * The flow re-emits on every DataStore change. A missing key, bad JSON or a JSON null maps to
     * an empty list, so collectors never see null or an error from parsing.
     */
    val historyFlow: Flow<List<String>> =
        context.searchDataStore.data.map { preferences ->
            preferences[historyKey]?.let { json ->
                runCatching { historyAdapter.fromJson(json) }.getOrNull()
            } ?: emptyList()
        }
}
