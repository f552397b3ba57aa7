/*
 * Checks PageConfigCache against a real PageUiConfigStore and a ChannelRepository over an
 * ApiService proxy. The proxy answers channelGroups with one channel, c1, of carousel style 1. It
 * answers recommendLabels with whatever labels holds and records the page id asked for. The store
 * starts with a record for page p9 at style 2. A channel id resolves from the channel list without
 * asking for labels. A page id gets its stored config through the callback first; it then gets the
 * fetched config, which replaces the stored one, or keeps the stored one when the fetch fails.
 */
package app.home3

import androidx.datastore.preferences.core.edit
import app.datastore.PageUiConfigStore
import app.datastore.pageUiConfigDataStore
import app.di.ServiceProvider
import app.repository.ChannelRepository
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfigOrigin
import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution
import com.pelrarix.bwandroidvideo.core.model.home.PageUiConfigRecord
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelUiConfigDto
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelsEnvelopeDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A channel page's look (search bar, icons, nav bar): from the channel list, else from the page's stored and fetched config. */
@RunWith(RobolectricTestRunner::class)
class PageConfigCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val labelRequests = mutableListOf<String>()
    /**
     * The default envelope has code 0, so every labels fetch fails unless a test sets a success.
     */
    private var labels = RecommendLabelsEnvelopeDto(code = 0, msg = "down")
    private val store = PageUiConfigStore(context)
    private val cache: PageConfigCache

    /**
     * Expected values go through the same mapper as the code, so comparisons are made on mapped
     * configs.
     */
    private fun config(style: Int) = ChannelUiConfigMapper.toChannelUiConfig(ChannelUiConfigDto(carouselStyle = style))

    init {
        // Any method other than channelGroups or recommendLabels throws with its name.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "channelGroups" -> ApiResponse(1, null, listOf(ChannelGroupDto(channels = listOf(
                    ChannelDto(id = "c1", name = "Movies", uiConfig = ChannelUiConfigDto(carouselStyle = 1)),
                ))))
                "recommendLabels" -> { labelRequests += args[0] as String; labels }
                else -> error(method.name)
            }
        } as ApiService
        cache = PageConfigCache(store, ChannelRepository(api, ServiceProvider(context, Moshi.Builder().build())))
        runBlocking {
            // Seeds the p9 record through the store's own key and JSON adapter, so loadRecords
            // reads it in the same format; any earlier records are replaced.
            context.pageUiConfigDataStore.edit {
                it[store.recordsKey] = store.recordsAdapter.toJson(listOf(PageUiConfigRecord("p9", config(2))))
            }
        }
    }

    @Test
    fun aChannelIdResolvesFromTheChannelListAtOnce() = runBlocking {
        val early = mutableListOf<PageConfigResolution>()
        // c1 is found in the channel list, so the callback is never called and no labels request
        // is made.
        val resolved = cache.resolveWithCallback("c1") { early += it }

        assertEquals(PageConfigResolution(config(1), ChannelUiConfigOrigin.CHANNEL, "Movies"), resolved)
        assertEquals(emptyList<PageConfigResolution>(), early)
        assertEquals(emptyList<String>(), labelRequests)
        // Once the channel list is loaded, the synchronous lookup finds it too.
        assertEquals(resolved, cache.resolveConfig("c1"))
    }

    @Test
    fun aPageShowsItsStoredConfigFirstThenTheFetchedOneWhichIsKept() = runBlocking {
        // Code 1 with empty data, but carrying a ui config of style 3.
        labels = RecommendLabelsEnvelopeDto(code = 1, data = emptyList(), uiConfig = ChannelUiConfigDto(carouselStyle = 3))
        val early = mutableListOf<PageConfigResolution>()

        val resolved = cache.resolveWithCallback("p9") { early += it }

        // The callback gets the stored style 2 first, then the call returns the fetched style 3.
        // The store ends up holding one record for p9 at style 3: it is replaced, not added.
        assertEquals(listOf(PageConfigResolution(config(2), ChannelUiConfigOrigin.PAGE)), early)
        assertEquals(PageConfigResolution(config(3), ChannelUiConfigOrigin.PAGE), resolved)
        assertEquals(listOf("p9"), labelRequests)
        assertEquals(listOf(PageUiConfigRecord("p9", config(3))), store.loadRecords())
    }

    @Test
    fun aFailedFetchKeepsTheStoredConfig() = runBlocking {
        // The labels fetch still fails here. p9 returns its stored style 2. p1 has no record, so
        // its config is null, still with PAGE origin. An empty id gives null.
        assertEquals(PageConfigResolution(config(2), ChannelUiConfigOrigin.PAGE), cache.resolveWithCallback("p9") {})
        assertEquals(PageConfigResolution(null, ChannelUiConfigOrigin.PAGE), cache.resolveWithCallback("p1") {})
        assertEquals(null, cache.resolveConfig(""))
    }
}
