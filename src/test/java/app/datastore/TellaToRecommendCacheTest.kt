/*
 * Checks that the recommend cache, on finding an unreadable cached page, returns null. It deletes
 * only its own key from the shared feed DataStore.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cached first page of the short-video feed: unreadable JSON is dropped, other keys stay. */
@RunWith(RobolectricTestRunner::class)
class TellaToRecommendCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val cache = TellaToRecommendCache(context)

    @Test
    fun corruptCachedPageReadsAsNothingAndIsRemoved() = runBlocking {
        // A second key in the same DataStore proves the cleanup removes one entry, not the whole
        // store.
        val other = stringPreferencesKey("other")
        context.tellaToFeedDataStore.edit {
            it[cache.recommendKey] = "{broken"
            it[other] = "kept"
        }

        assertNull(cache.loadRecommend())

        // Reads the raw store after the load, so the removal is checked in the DataStore itself,
        // not through the cache.
        val prefs = context.tellaToFeedDataStore.data.first()
        assertNull(prefs[cache.recommendKey])
        assertEquals("kept", prefs[other])
        // This test has no @After, so it removes its own extra key.
        context.tellaToFeedDataStore.edit { it.remove(other) }
        // Makes the runBlocking block return Unit, since a JUnit test method must return void.
        Unit
    }
}
