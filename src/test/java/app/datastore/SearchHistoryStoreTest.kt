/*
 * Checks how the search history flow decodes its stored JSON string, including absent and broken
 * values.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search screen's history, read back from the "search_history" DataStore. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = SearchHistoryStore(context)

    /**
     * Writes or removes the raw history value, then returns the flow's first value after that
     * edit, so each call sees only its own input.
     */
    private fun stored(json: String?): List<String> = runBlocking {
        context.searchDataStore.edit { if (json == null) it.remove(store.historyKey) else it[store.historyKey] = json }
        store.historyFlow.first()
    }

    @Test
    fun storedJsonListIsReadInOrder() {
        // The order is kept as stored; nothing is sorted.
        assertEquals(listOf("b", "a"), stored("""["b","a"]"""))
    }

    @Test
    fun missingMalformedOrNullHistoryReadsAsEmpty() {
        assertEquals(emptyList<String>(), stored(null))
        // A truncated array and the JSON literal null both decode to an empty list rather than
        // failing.
        assertEquals(emptyList<String>(), stored("""["b","""))
        assertEquals(emptyList<String>(), stored("null"))
    }
}
