/*
 * Checks that the channel store keeps the channel order, removed channel ids and cached tabs under
 * separate keys. Each is read back without disturbing the others. Missing or unreadable values
 * fall back instead of throwing. The channel DataStore is cleared around every test.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.model.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user's channel arrangement: order, removed channels and the cached tabs, saved and read back. */
@RunWith(RobolectricTestRunner::class)
class ChannelPreferencesStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = ChannelPreferencesStore(context)

    @Before @After
    fun clear() = runBlocking { context.channelConfigDataStore.edit { it.clear() }; Unit }

    @Test
    fun savedOrderRemovedIdsAndTabsReadBackIndependently() = runBlocking {
        // A list of ids comes back as the channel order, while the list of Channel objects two
        // lines down comes back as the tab cache, so the two calls feed different keys.
        store.editPreferences(listOf("b", "a"))
        store.saveRemovedIds(listOf("c"))
        store.editPreferences(listOf(Channel(channelId = "a", name = "A"), Channel(channelId = "b", name = "B")))

        assertEquals(listOf("b", "a"), store.loadChannelOrder())
        assertEquals(listOf("c"), store.loadRemovedIds())
        assertEquals(listOf("A", "B"), store.loadTabsCache()?.map { it.name })
    }

    @Test
    fun withoutSavedOrderTheStoredChannelsGiveItAndBadDataReadsEmpty() = runBlocking {
        context.channelConfigDataStore.edit {
            // With no saved order, the order is taken from the stored channel JSON as it stands,
            // with the blank id dropped: x then y.
            it[stringPreferencesKey("user_channels_json")] = """[{"channel_id":"x"},{"channel_id":""},{"channel_id":"y"}]"""
            // Unparseable removed ids read as an empty list.
            it[store.removedIdsKey] = "not json"
            // An empty cached tab list reads as null, not as an empty list, so callers see no
            // cache.
            it[store.tabsCacheKey] = "[]"
        }

        assertEquals(listOf("x", "y"), store.loadChannelOrder())
        assertEquals(emptyList<String>(), store.loadRemovedIds())
        assertNull(store.loadTabsCache())
    }
}
