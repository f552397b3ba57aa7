/*
 * Runs SplashChannelRepository over a real ChannelRepository and HomeChannelSync whose ApiService
 * is a proxy that records each call. The saved channel order is written first, then preloadSplash
 * runs twice, and the test checks which channel bundle was cached and which requests were made.
 * The channel config DataStore outlives the test instance, so it is cleared before and after each
 * test.
 */
package app.common.async

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.ChannelPreferencesStore
import app.datastore.channelConfigDataStore
import app.di.ServiceProvider
import app.home3.HomeChannelSync
import app.repository.ChannelRepository
import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.BannerDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelsEnvelopeDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash preload: the first channel of the user's order gets its home data cached, once. */
@RunWith(RobolectricTestRunner::class)
class SplashChannelRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val asked = CopyOnWriteArrayList<String>()   // the three fetches add from IO threads at once
    private val store = ChannelPreferencesStore(context)
    private val channels = ChannelRepository(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            asked += if (method.name == "channelGroups") method.name else "${method.name}:${args[0]}"
            when (method.name) {
                "channelGroups" -> ApiResponse(1, null, listOf(ChannelGroupDto(channels = listOf(ChannelDto(id = "c1", name = "A"), ChannelDto(id = "c2", name = "B")))))
                "kingkongList" -> ApiResponse(1, null, KingKongData())
                "bannerList" -> ApiResponse(1, null, listOf(BannerDto(id = 1, imageUrl = "https://cdn.test/b.jpg")))
                "recommendLabels" -> RecommendLabelsEnvelopeDto(code = 1, data = emptyList())
                else -> error(method.name)
            }
        } as ApiService,
        ServiceProvider(context, Moshi.Builder().build()),
    )
    private val splash = SplashChannelRepository(HomeChannelSync(channels, store), channels)

    @Before @After
    fun clear() = runBlocking { context.channelConfigDataStore.edit { it.clear() }; Unit }

    @Test
    fun firstChannelOfTheSavedOrderIsPreloadedOnce() = runBlocking {
        // The saved order puts c2 ahead of the server's first channel, c1.
        store.editPreferences(listOf("c2", "c1"))

        splash.preloadSplash()
        splash.preloadSplash()

        assertNotNull(channels.getChannelBundle("c2"))
        // Only the first channel of the saved order is cached, and c1 is skipped.
        assertNull(channels.getChannelBundle("c1"))
        // Each call fetches the channel list, which makes two requests.
        assertEquals(listOf("channelGroups", "channelGroups"), asked.filter { it == "channelGroups" })
        // The three home fetches run concurrently, so they are compared as a set and not in order.
        assertEquals(setOf("kingkongList:c2", "bannerList:c2", "recommendLabels:c2"), asked.filter { it != "channelGroups" }.toSet())
        // Two channel-list calls plus three home fetches make 5, so the second preload fetched no
        // home data.
        assertEquals(5, asked.size)
    }
}
