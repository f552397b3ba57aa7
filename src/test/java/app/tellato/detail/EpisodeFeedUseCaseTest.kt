/*
 * Loads the episode feed of series 42 through EpisodeFeedUseCase, backed by a proxy series API and
 * the app's real playback history. The tests store a watched episode and position, then check
 * which episodes were requested, and the start index and seek offset of the built feed. Together
 * they cover resuming from history, a reload that ignores it, an episode that is nearly finished,
 * and a stored episode the page does not hold.
 */
package app.tellato.detail

import app.di.ServiceProvider
import app.history.sync.WatchHistorySample
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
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

/** Opening a series in the episode feed: where it starts (watched history, start episode, a page that does not hold it). */
@RunWith(RobolectricTestRunner::class)
class EpisodeFeedUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val component = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    /**
     * History comes from the app component, so progress saved here is what the use case reads.
     */
    private val history = component.playbackHistoryRepositoryProvider.get()
    /**
     * The second argument of each tellaToSeries call, which is the episode the feed asks to start
     * from.
     */
    private val requestedEpisodes = mutableListOf<Any?>()
    /**
     * Episode indexes the next page returns; a test can change them before the first call, because
     * useCase is built lazily.
     */
    private var episodes = listOf(2, 3, 4)

    private val useCase by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "tellaToSeries") { method.name }
            requestedEpisodes += args[1]
            // Every item belongs to vod 42 and differs only by its episode index.
            val items = episodes.map { TellaToItemDto(vodInfo = TellaToVodInfoDto(vodId = 42), episodeIndex = it) }
            // One page with no cursor and no more pages to follow.
            ApiResponse(1, null, TellaToRecommendDto(items = items, nextCursor = "", hasMore = false))
        } as ApiService
        EpisodeFeedUseCase(component.detailFeedArgsBindingProvider.get(), TellaToFeedRepository(api, ServiceProvider(context, Moshi.Builder().build()), context), history)
    }

    private fun watched(episodeIndex: Int, positionMs: Long) = runBlocking {
        // Stores progress for series 42 at the given episode index and position, with a 60 000 ms
        // duration.
        history.saveProgress(WatchHistorySample(42, "S", "", 0, "s", episodeIndex, "E", 80, positionMs, 60_000))
    }

    @Test
    fun watchedSeriesResumesAtTheStoredEpisodeAndPosition() = runBlocking {
        watched(episodeIndex = 2, positionMs = 5_000)

        val feed = useCase.loadFeed(42, 1, false, null).getOrThrow()

        // Stored index 2 is requested as episode 3, which sits at position 1 of the page [2, 3,
        // 4].
        assertEquals(listOf<Any?>(3), requestedEpisodes)
        assertEquals(1 to 5_000L, feed.startIndex to feed.startSeekMs)
    }

    @Test
    fun reloadIgnoresHistoryAndAFinishedEpisodeStartsFromZero() = runBlocking {
        watched(episodeIndex = 3, positionMs = 59_000)

        // A reload of episode 2 requests 2 and starts at the first item from 0, even though
        // history holds index 3.
        assertEquals(0 to 0L, useCase.loadFeed(42, 2, true, null).getOrThrow().let { it.startIndex to it.startSeekMs })
        // Without reload, stored index 3 requests episode 4 at position 2; 59 000 of 60 000 ms
        // counts as finished, so the seek is 0.
        assertEquals(2 to 0L, useCase.loadFeed(42, 1, false, null).getOrThrow().let { it.startIndex to it.startSeekMs })
        assertEquals(listOf<Any?>(2, 4), requestedEpisodes)
    }

    @Test
    fun episodeMissingFromThePageFallsBackByPositionAndDropsTheSeekWhenClamped() = runBlocking {
        // The page holds only episodes 7 and 8, and neither is the episode that history asks for.
        episodes = listOf(7, 8)
        watched(episodeIndex = 4, positionMs = 5_000)

        // Episode 5 sits at no id; position 4 is past the end, so the last item plays from 0.
        val feed = useCase.loadFeed(42, 1, false, null).getOrThrow()

        assertEquals(1 to 0L, feed.startIndex to feed.startSeekMs)
    }
}
