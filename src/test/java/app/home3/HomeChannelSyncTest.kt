/*
 * Runs HomeChannelSync over a real ChannelRepository and ChannelPreferencesStore. ApiService is a
 * proxy that only answers channelGroups, counts the calls and returns the current answer. The
 * store's DataStore is wiped in init, so each test starts with no saved order, removed ids or tabs
 * cache. refreshChannelOrder merges the server list with the saved order and removed ids, and
 * stores the result. saveChannelSelection rewrites both the order and the removed ids.
 * syncChannelConfigs copies the server's ui config onto the given tabs.
 */
package app.home3

import androidx.datastore.preferences.core.edit
import app.datastore.ChannelPreferencesStore
import app.datastore.channelConfigDataStore
import app.di.ServiceProvider
import app.repository.ChannelRepository
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home channel tabs: the server's channel list merged with the user's saved order and hidden channels. */
@RunWith(RobolectricTestRunner::class)
class HomeChannelSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Counts channelGroups calls; the five-minute test reads it to prove the second sync asked
     * nothing.
     */
    private var requests = 0
    private var answer: () -> ApiResponse<List<ChannelGroupDto>> = { error("no answer") }
    private val store = ChannelPreferencesStore(context)
    private val sync: HomeChannelSync

    init {
        // Any method other than channelGroups fails the check, with the method's name as the
        // message.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "channelGroups") { method.name }
            requests++
            answer()
        } as ApiService
        sync = HomeChannelSync(ChannelRepository(api, ServiceProvider(context, Moshi.Builder().build())), store)
        // Clears the saved order, removed ids and tabs cache, so each test starts with nothing
        // stored.
        runBlocking { context.channelConfigDataStore.edit { it.clear() } }
    }

    private fun serves(vararg channels: ChannelDto) {
        // Wraps the channels in a single group, so the first group loadHome returns holds all of
        // them.
        answer = { ApiResponse(1, null, listOf(ChannelGroupDto(name = "mine", channels = channels.toList()))) }
    }

    /**
     * The name is "n" plus the id; the tests compare only ids.
     */
    private fun ch(id: String, fixed: Boolean = false) = ChannelDto(id = id, name = "n$id", isFixed = fixed)

    private fun List<Channel>.ids() = map { it.channelId }

    @Test
    fun savedOrderComesFirstAndRemovedChannelsStayAwayUnlessFixed() = runBlocking {
        serves(ch("F", fixed = true), ch("a"), ch("b"), ch("c"), ch("d"))
        store.editPreferences(listOf("c", "a"))
        store.saveRemovedIds(listOf("d", "F"))

        // The server sends F,a,b,c,d and the saved order is c,a, with d and F removed. F is fixed,
        // so it stays first even though it was removed. d is dropped. c and a follow, and b, which
        // is not in the saved order, comes last.
        val tabs = sync.refreshChannelOrder().getOrThrow()

        // The fixed channel keeps its server place at the head (the manager's fixedCount reads it there).
        assertEquals(listOf("F", "c", "a", "b"), tabs.ids())
        // The merged order is stored, and a failed fetch later falls back to the stored tabs.
        assertEquals(tabs.ids(), store.loadChannelOrder())
        // A thrown IOException stands for a failed fetch; the merged order stored above gives back
        // equal tabs.
        answer = { throw IOException("offline") }
        assertEquals(tabs, sync.refreshChannelOrder().getOrThrow())
    }

    @Test
    fun failedFetchWithoutStoredTabsFails() = runBlocking {
        // Code 0 is a failure, and with nothing stored there is no fallback, so the result is a
        // failure.
        answer = { ApiResponse(0, "down", null) }
        assertTrue(sync.refreshChannelOrder().isFailure)
    }

    @Test
    fun savingASelectionHidesTheUnselectedCatalogChannels() = runBlocking {
        serves(ch("a"), ch("b"), ch("c"))
        store.saveRemovedIds(listOf("a", "x"))
        val a = sync.loadHome().getOrThrow().first().channels.first()

        // Choosing only a stores [a] as the order. Removed becomes the unchosen catalog channels b
        // and c plus the earlier x, and a leaves the removed list.
        sync.saveChannelSelection(listOf(a))

        assertEquals(listOf("a"), store.loadChannelOrder())
        assertEquals(setOf("b", "c", "x"), store.loadRemovedIds().toSet())
        assertEquals(listOf("a"), sync.refreshChannelOrder().getOrThrow().ids())
    }

    @Test
    fun configSyncTakesTheServerUiConfigAtMostOnceInFiveMinutes() = runBlocking {
        // Only a carries a ui config, and b is served without one.
        serves(ChannelDto(id = "a", name = "A", uiConfig = ChannelUiConfigDto(carouselStyle = 2)), ch("b"))
        val current = listOf(Channel("a", "A"), Channel("z", "Z"))

        // The current tabs are a and z. a gets the mapped server config, z is unknown to the
        // server and stays unchanged, and the result is written to the tabs cache.
        val updated = sync.syncChannelConfigs(current)

        assertNotNull(updated!![0].uiConfig)
        assertEquals(ChannelUiConfigMapper.toChannelUiConfig(ChannelUiConfigDto(carouselStyle = 2)), updated[0].uiConfig)
        assertEquals(current[1], updated[1])
        assertEquals(updated, store.loadTabsCache())
        // Within five minutes of a successful fetch the server is not asked again.
        assertNull(sync.syncChannelConfigs(listOf(Channel("b", "B"))))
        assertEquals(1, requests)
    }
}
