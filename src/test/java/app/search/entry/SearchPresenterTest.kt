/*
 * Wires a real SearchPresenter to a proxy ApiService, a RuleSyncManager that never receives a
 * config, and the real DataStore-backed history store. The proxy answers only search types, hot
 * rankings and suggestions. The presenter reports to a view that records its calls. Typing,
 * submitting and cancelling are replayed while runUntil steps the main looper, since the
 * suggestion debounce and history writes run there. Each test seeds history, attaches the view and
 * waits for the history list before acting. flushHistoryWrites drains pending saves after every
 * test.
 */
package app.search.entry

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.SearchHistoryStore
import app.datastore.searchDataStore
import app.di.ServiceProvider
import app.interceptor.SampleTracker
import app.log.RuleRegistry
import app.repository.WatchRoomRepository
import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import app.rules.RuleConfig
import app.rules.RuleModeRepository
import app.rules.RuleSyncManager
import app.search.SearchSourceItem
import app.search.SearchSourceManager
import app.search.SiteKey
import app.search.SiteKeyed
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchSuggestPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchSuggestDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchTypeDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Duration
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search page on the site alone: suggestions while typing, results and history on submit, cancel back out. */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * events keeps the view calls in order as strings, while history holds the last list passed to
     * showHistory.
     */
    private val events = mutableListOf<String>()
    private var history: List<String> = emptyList()

    /**
     * Both calls answer code 0 with no data, so no rule config or script ever arrives and the
     * sources stay on the site.
     */
    private object NoRules : RuleModeApi {
        override suspend fun config(): ApiResponse<RuleModeConfigDto> = ApiResponse(0, "off", null)
        override suspend fun script(id: String): ApiResponse<RuleScriptDto> = ApiResponse(0, "off", null)
    }

    private val screen = object : SearchContract.View {
        override fun showInitialState() { events += "initial" }
        override fun showHotRankings(cards: List<SearchHotRankingCard>) = Unit
        override fun showHistory(items: List<String>) { history = items }
        // Query suggestions come first, then hit titles, in one list, which gives the form
        // "suggest:[dune, Dune]" that the test expects.
        override fun showSuggest(page: SearchSuggestPage) { events += "suggest:" + (page.querySuggestions + page.videoHits.map { it.title }) }
        override fun showAllSourcesResult(keyword: String) { events += "all:$keyword" }
        override fun hideAllSourcesResult() = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) = Unit
        override fun showSourcePanelLoading() = Unit
        override fun showSourcePanel(items: List<SearchSourceItem>) = Unit
        override fun focusSearchInput() = Unit
        override fun setSearchText(keyword: String) { events += "text:$keyword" }
        override fun closeSearch() { events += "close" }
        override fun showSuggestState() { events += "suggesting" }
        override fun clearSuggest() = Unit
        override fun showResultState(keyword: String, source: SiteKeyed, types: List<SearchTypeFilterItem>) {
            // The source is written with its own toString, followed by the type names as a list.
            events += "result:$keyword@$source" + types.map { it.typeName }.toString()
        }
        override fun updateResultTypes(source: SiteKeyed, types: List<SearchTypeFilterItem>) = Unit
        override fun openVideoDetail(videoId: Int, isTellaTo: Boolean?) = Unit
        override fun showEntryIcon(showTip: Boolean, animated: Boolean) = Unit
        override fun setSourcePlaceholder(placeholder: SourcePlaceholder) = Unit
    }

    private val presenter: SearchPresenter = run {
        // Any other method throws with its name. The suggestion appends "ne" to the query it
        // receives, so a query of "du" yields "dune" beside the hit "Dune".
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "searchTypes" -> ApiResponse(1, null, listOf(SearchTypeDto(1, "Movies")))
                "searchHotRankings" -> ApiResponse(1, null, emptyList<Any>())
                "searchSuggest" -> ApiResponse(1, null, SearchSuggestDto(listOf(SearchHitDto(vodId = 3, vodName = "Dune")), listOf("${args[0]}ne")))
                else -> error(method.name)
            }
        } as ApiService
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
        SearchPresenter(repo, SearchHistoryStore(context), SampleTracker(), SearchSourceManager(RuleRegistry(null), ruleMode, repo))
    }

    private fun runUntil(done: () -> Boolean) {
        // Polls for up to five seconds, failing with the recorded events so that a hang shows how
        // far the page got.
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $events" }
            // The suggestion debounce runs on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The real sleep gives work off the main thread, such as DataStore reads, time to
            // finish between looper steps.
            Thread.sleep(5)
        }
    }

    /**
     * DataStore runs an edit's transform in the caller's context, here the main looper: a save
     * still queued there when the test ends would hold the process-wide store for every later test.
     */
    @After
    fun flushHistoryWrites() {
        // An empty edit on the IO dispatcher completes only after edits already pending. The main
        // looper is idled meanwhile so their transforms can run there.
        val flushed = CoroutineScope(Dispatchers.IO).async { context.searchDataStore.edit { } }
        while (!flushed.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun storedHistory(vararg keywords: String) = runBlocking {
        val store = SearchHistoryStore(context)
        // Writes the JSON list directly under the history key, without going through the
        // presenter.
        context.searchDataStore.edit { it[store.historyKey] = store.historyAdapter.toJson(keywords.toList()) }
    }

    @Test
    fun typingSuggestsAndSubmittingShowsSiteResultsAndRemembersTheKeyword() {
        storedHistory("heat", "dune")
        presenter.attach(screen)
        // attach loads history asynchronously, so the stored list is awaited before typing.
        runUntil { history.isNotEmpty() }
        assertEquals(listOf("heat", "dune"), history)

        // The suggestion comes back as "dune", the proxy's "ne" appended to "du", so the leading
        // space is trimmed before the request.
        presenter.onQueryChanged(" du")
        runUntil { events.any { it.startsWith("suggest:") } }
        // The suggesting state is shown before the debounced suggestion arrives.
        assertEquals(listOf("suggesting", "suggest:[dune, Dune]"), events)

        events.clear()
        presenter.submit(" dune ")
        // The result state carries the trimmed keyword and the site as source, with one type entry
        // ahead of the server's Movies. dune is already last in history, so the list stays heat,
        // dune.
        runUntil { events.isNotEmpty() && history == listOf("heat", "dune") }
        assertEquals(listOf("result:dune@Site[全部, Movies]"), events)

        // Cancel leaves the results first, then closes the page.
        events.clear()
        // The first cancel clears the text and returns to the initial state. The second, with no
        // result showing, closes the page.
        presenter.onCancel()
        presenter.onCancel()
        assertEquals(listOf("text:", "initial", "close"), events)
    }

    @Test
    fun aNewKeywordIsRememberedEvenWhenTheHistoryIsFull() {
        // Twenty stored keywords, k0 to k19.
        storedHistory(*Array(20) { "k$it" })
        presenter.attach(screen)
        runUntil { history.size == 20 }

        presenter.submit("dune")
        runUntil { history.lastOrNull() == "dune" }
        assertEquals(20, history.size)
        // The list stays at 20 entries: k0 drops off the front and dune is added at the end.
        assertEquals("k1", history.first())
    }
}
