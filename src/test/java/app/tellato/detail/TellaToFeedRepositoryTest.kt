/*
 * Checks how TellaToFeedRepository turns one series page into feed items. A proxy API records the
 * first four arguments of the single tellaToSeries call and returns a page with one item, whose
 * class string carries two names. The assertions then check the request that went out and the
 * item's id, category, tags and episode total.
 */
package app.tellato.detail

import android.content.Context
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToVodInfoDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TellaToFeedRepositoryTest {

    @Test
    fun seriesPageGivesEpisodeIdsAndCategory() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        // First four arguments of each call: vod id, start episode, cursor and page size, going by
        // the expected values.
        val calls = mutableListOf<List<Any?>>()
        val page = TellaToRecommendDto(
            items = listOf(
                TellaToItemDto(
                    vodInfo = TellaToVodInfoDto(vodId = 42, vodClass = "Drama, Romance", episodeTotal = 30),
                    episodeIndex = 7,
                ),
            ),
            nextCursor = "c2",
            hasMore = true,
        )
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "tellaToSeries") { method.name }
            calls += args.take(4)
            ApiResponse(code = 1, msg = null, data = page)
        } as ApiService
        val repo = TellaToFeedRepository(api, ServiceProvider(context, Moshi.Builder().build()), context)

        // startEpisode 0 is below the first episode, which is 1.
        val item = repo.fetchSeries(EpisodeFeedRequest(vodId = 42, startEpisode = 0)).getOrThrow().items.single()

        // The start episode is raised to 1 and the first page goes out with an empty cursor.
        assertEquals(listOf<Any?>(42L, 1, "", 20), calls.single())
        // Vod 42 and episode 7 give 42 × 10 000 + 7 = 420007.
        assertEquals(420007L, item.id)
        // The class string is split on commas: the first name becomes the category, and the
        // trimmed rest become tags.
        assertEquals("Drama", item.categoryName)
        assertEquals(listOf("Romance"), item.tags)
        assertEquals(30, item.episodeTotal)
    }
}
