/*
 * Checks how TitleSearcher turns a title and year into either a SearchHit for one site video or a
 * plain Search for the keyword. Each searcher is built over a SearchSourceManager whose rule sync
 * gets no rule data, so only the site's searchVideos call is made. A reflective ApiService proxy
 * answers that call. It records every keyword into keywords and returns whatever the test's answer
 * lambda builds. The tests then trace which hit wins under title normalisation and year matching,
 * and show that a non-matching or failed search ends in Search(keyword).
 */
package app.search2

import app.di.ServiceProvider
import app.log.RuleRegistry
import app.repository.WatchRoomRepository
import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import app.rules.RuleConfig
import app.rules.RuleModeRepository
import app.rules.RuleSyncManager
import app.search.SearchSourceManager
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A title handed to the app (e.g. from a link) resolved to a video of the site, or else to a keyword search. */
@RunWith(RobolectricTestRunner::class)
class TitleSearcherTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Keywords passed to searchVideos, in call order. JUnit creates a fresh test instance per
     * test, so each test starts with an empty list.
     */
    private val keywords = mutableListOf<String>()

    /**
     * Answers every config and script request with code 0, message "off" and null data, so the
     * rule loaders receive nothing.
     */
    private object NoRules : RuleModeApi {
        override suspend fun config(): ApiResponse<RuleModeConfigDto> = ApiResponse(0, "off", null)
        override suspend fun script(id: String): ApiResponse<RuleScriptDto> = ApiResponse(0, "off", null)
    }

    /** Without a rule engine only the site is searched; [answer] is the site's search result. */
    private fun searcher(answer: () -> ApiResponse<SearchHitsDto>): TitleSearcher {
        // Any ApiService method other than searchVideos fails the check with its own name.
        // Returning the response straight from the handler completes the suspend call without
        // suspending.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "searchVideos") { method.name }
            // The first argument of searchVideos is the keyword as the searcher sent it.
            keywords += args[0] as String
            answer()
        } as ApiService
        // Unconfined runs the manager's IO work on the calling thread, and the rule config lives
        // in a fresh temp directory.
        val ruleMode = RuleSyncManager(
            repository = RuleModeRepository(context),
            ruleConfig = RuleConfig(Files.createTempDirectory("rules").toFile()),
            modeLoader = RuleModeConfigFetch(NoRules),
            scriptLoader = RuleScriptFetch(NoRules),
            ioDispatcher = Dispatchers.Unconfined,
            isForeground = MutableStateFlow(true),
            onRetry = {},
        )
        val repo = WatchRoomRepository(ServiceProvider(context, Moshi.Builder().build()), api)
        // The object chain under test: TitleSearcher asks SearchSourceManager, which searches the
        // site through the repository and its ApiService proxy.
        return TitleSearcher(SearchSourceManager(RuleRegistry(null), ruleMode, repo))
    }

    /**
     * Builds a success response with code 1 that holds the given hits in order.
     */
    private fun hits(vararg hits: SearchHitDto) = ApiResponse(1, null, SearchHitsDto(hits.toList()))

    @Test
    fun theFirstHitWithTheSameTitleAndYearOpensThatVideo() = runBlocking {
        val searcher = searcher {
            hits(
                SearchHitDto(vodId = 3, vodName = "Three Body", vodYear = "2020"),
                // Width, case and spaces don't count; a year that is not four digits doesn't block.
                SearchHitDto(vodId = 9, vodName = "ＴＨＲＥＥ body", vodYear = "2023", isTellaTo = true),
                SearchHitDto(vodId = 10, vodName = "threebody", vodYear = "?"),
            )
        }

        // For 2023, hit 3 is skipped because its year is 2020. Hit 9 normalises to "threebody" and
        // its year matches, so it wins, and its isTellaTo flag becomes the true.
        assertEquals(SearchHit(9L, true), searcher.search("threebody", "2023", null))
        // Only one site search has run at this point, and it used the title unchanged as the
        // keyword.
        assertEquals(listOf("threebody"), keywords)
        // For 1999, hits 3 and 9 have four-digit years that differ. Hit 10's "?" is not four
        // digits, so it still matches.
        assertEquals(SearchHit(10L, false), searcher.search("threebody", "1999", null))
    }

    @Test
    fun noMatchOrAFailedSearchFallsBackToAKeywordSearch() = runBlocking {
        // "Three" does not normalise to "threebody", so no hit is chosen.
        assertEquals(Search("threebody"), searcher { hits(SearchHitDto(vodId = 3, vodName = "Three")) }.search("threebody", null, null))
        // A code 0 response also falls back to the keyword search.
        assertEquals(Search("threebody"), searcher { ApiResponse(0, "busy", null) }.search("threebody", null, null))
    }
}
