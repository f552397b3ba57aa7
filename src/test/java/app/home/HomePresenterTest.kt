/*
 * Builds a HomePresenter over the real channel sync, repositories and ChannelPreferencesStore,
 * with an ApiService proxy that answers only channelGroups and searchConfig. The fake view turns
 * each showChannels call into the channel ids followed by @ and the selected index, and logs
 * errors to the same list, so one list records what the page showed, in order. Results arrive
 * asynchronously through the main looper, so runUntil drains it until the expected number of
 * entries appears.
 */
package app.home

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.ChannelPreferencesStore
import app.datastore.channelConfigDataStore
import app.di.ServiceProvider
import app.home3.HomeChannelSync
import app.repository.ChannelRepository
import app.repository.WatchRoomRepository
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeContract
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home page's channel tabs: stored tabs first, then the server's, on the default channel unless the user picked one. */
@RunWith(RobolectricTestRunner::class)
class HomePresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Swappable server reply. The default holds two channels, x and y, with y marked default, so
     * it sits at index 1.
     */
    private var channels: () -> ApiResponse<List<ChannelGroupDto>> = {
        ApiResponse(1, null, listOf(ChannelGroupDto(channels = listOf(ChannelDto(id = "x", name = "X"), ChannelDto(id = "y", name = "Y", isDefault = true)))))
    }
    private val shown = mutableListOf<String>()
    private val hotWords = mutableListOf<List<String>>()

    private val screen = object : HomeContract.View {
        // Example: channels a and b with index 1 are recorded as ab@1.
        override fun showChannels(channels: List<Channel>, currentIndex: Int) { shown += channels.joinToString("") { it.channelId } + "@" + currentIndex }
        override fun updateChannelUiConfigs(channels: List<Channel>) = Unit
        override fun showChannelsLoadError() { shown += "network error" }
        override fun showSearchHotWords(words: List<String>) { hotWords += words }
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) { shown += "error:$message" }
    }

    private val store = ChannelPreferencesStore(context)
    private val presenter: HomePresenter

    init {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            when (method.name) {
                "channelGroups" -> channels()
                "searchConfig" -> ApiResponse(1, null, listOf("dune"))
                else -> error(method.name)
            }
        } as ApiService
        val services = ServiceProvider(context, Moshi.Builder().build())
        presenter = HomePresenter(HomeChannelSync(ChannelRepository(api, services), store), WatchRoomRepository(services, api))
        // The channel DataStore is cleared so stored tabs from another test cannot show up.
        runBlocking { context.channelConfigDataStore.edit { it.clear() } }
    }

    /**
     * Fails with the log in its message if the condition is not met within 5 s.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun storedTabsShowFirstThenTheServersOnTheDefaultChannel() {
        // Stored tabs with b as the default; these are shown before the server answers.
        runBlocking { store.editPreferences(listOf(Channel("a", "A"), Channel("b", "B", isDefault = true))) }

        presenter.attach(screen)
        runUntil { shown.size == 2 && hotWords.isNotEmpty() }

        // Stored a and b with default b give ab@1; the server's x and y with default y give xy@1.
        assertEquals(listOf("ab@1", "xy@1"), shown)
        assertEquals(listOf(listOf("dune")), hotWords)

        // A tab the user picked stays selected when the tabs are refreshed.
        presenter.selectChannel(0)
        presenter.loadChannels()
        runUntil { shown.size == 3 }
        // After index 0 is selected, the refreshed tabs keep index 0 instead of the server default
        // at 1.
        assertEquals("xy@0", shown.last())
    }

    @Test
    fun withoutAnyTabsAFailedLoadShowsTheError() {
        // With no stored tabs and a thrown IOException, the view gets its network error call.
        channels = { throw IOException("offline") }
        presenter.attach(screen)
        runUntil { shown.isNotEmpty() }
        assertEquals(listOf("network error"), shown)

        // A response with code 0 and a message shows that message through showError.
        channels = { ApiResponse(0, "维护中", null) }
        presenter.loadChannels()
        runUntil { shown.size == 2 }
        assertEquals("error:维护中", shown.last())
    }
}
