/*
 * Runs VideoDetailRepository against a TitleApi proxy, using the app's Hilt singleton component
 * for every other dependency. Titles are registered in the shared rule gateway first, and the
 * repository resolves the returned id back to that title. Each proxy call is logged in calls, so
 * the tests can check the title and arguments sent. Its answer is whatever the test's lambda
 * returns for the method name.
 */
package app.coroutine3

import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.videodetail.RecommendVideoDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.RecommendVideoResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodHeatTrendDto
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A rule-source title's detail extras (recommendations, heat trend, title style), asked of the title service by the title's name. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailRepositoryTest {
    /**
     * The Robolectric application's generated component is cast to its implementation so providers
     * can be read directly.
     */
    private val c = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    /**
     * One registry instance is shared by registration in the tests and by every repository built
     * here, which is how ids resolve.
     */
    private val registry = c.ruleEngineGatewayProvider.get()
    /**
     * Each entry is the method name followed by its arguments, minus the last one, which is the
     * continuation of the suspend call.
     */
    private val calls = mutableListOf<List<Any?>>()

    /**
     * The lambda receives the method name, and its result is handed straight back as the call's
     * result, so no real suspension happens.
     */
    private fun repo(answer: (String) -> Any?): VideoDetailRepository {
        val api = Proxy.newProxyInstance(TitleApi::class.java.classLoader, arrayOf(TitleApi::class.java)) { _, method, args ->
            calls += listOf(method.name) + args.dropLast(1)
            answer(method.name)
        } as TitleApi
        return VideoDetailRepository(registry, c.ruleSearchEngineProvider.get(), api, c.titleSourceStateProvider.get(),
            c.titleDetailLayoutProvider.get(), c.ruleModeManagerProvider.get())
    }

    @Test
    fun recommendationsAreAskedByTheRegisteredTitle() = runBlocking {
        // The title is registered with surrounding spaces, yet the call log shows it trimmed.
        val id = registry.registerItem(RuleSearchItem(title = " Dune ", href = "/d"), "r1")
        val page = repo { ApiResponse(1, null, RecommendVideoResponseDto(listOf(RecommendVideoDto(5, "Arrival", "https://i/a.jpg")), hasMore = true)) }
            .loadRecommend(id, 2).getOrThrow()

        // One recommend call with the trimmed title, two nulls, the requested page 2 and 12.
        assertEquals(listOf(listOf<Any?>("recommend", "Dune", null, null, 2, 12)), calls)
        assertEquals(listOf("Arrival" to "https://i/a.jpg"), page.items.map { it.title to it.coverUrl })
        assertEquals(true, page.hasMore)
    }

    @Test
    fun anUnknownTitleGivesAnEmptyPageAndRejectionsFail() = runBlocking {
        // An unregistered id never reaches the API, since the lambda would throw, and yields an
        // empty page that echoes the requested page 3.
        val empty = repo { error("not asked") }.loadRecommend(-5, 3).getOrThrow()
        assertEquals(Triple(0, false, 3), Triple(empty.items.size, empty.hasMore, empty.page))

        val id = registry.registerItem(RuleSearchItem(title = "Dune", href = "/d"), "r1")
        // A response with code 0 and no message fails with the fixed text "recommend failed".
        assertEquals("recommend failed", repo { ApiResponse<Any>(0, null, null) }.loadRecommend(id, 1).exceptionOrNull()?.message)
        // Unlike recommendations, an unknown id fails for the heat trend instead of giving an
        // empty result.
        assertEquals("暂无热度数据", repo { error("not asked") }.loadHeatTrend(-5, 7).exceptionOrNull()?.message)
    }

    @Test
    fun heatTrendIsMappedAndAFailingStyleIsJustMissing() = runBlocking {
        val id = registry.registerItem(RuleSearchItem(title = "Dune", href = "/d"), "r1")
        val trend = repo { ApiResponse(1, null, VodHeatTrendDto(peak = 9.0, peakDate = "2026-03-04")) }.loadHeatTrend(id, 30).getOrThrow()
        assertEquals(listOf<Any?>("heatTrend", "Dune", 30), calls.single())
        // The peak date loses its year part, leaving month and day.
        assertEquals(9.0 to "03-04", trend.peak to trend.peakDate)

        // Both a thrown exception and a rejected response give null rather than a failure.
        assertNull(repo { throw java.io.IOException("offline") }.loadTitleStyle(id))
        assertNull(repo { ApiResponse<Any>(0, "no", null) }.loadTitleStyle(id))
    }
}
