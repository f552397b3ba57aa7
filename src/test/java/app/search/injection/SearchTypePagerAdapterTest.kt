/*
 * Swaps the ApiService provider inside the app's generated singleton component for a reflection
 * proxy. It then builds SearchResultListPresenter from that component's search sources and records
 * what the presenter asks of the API and of the view. The first test reads the arguments of a page
 * fragment made by SearchTypePagerAdapter for a rule source, and checks that the presenter set up
 * from them never calls the site. The second holds each site search suspended and answers two
 * keywords late. It checks that only the later keyword's results are shown.
 */
package app.search.injection

import android.os.Looper
import app.search.SearchRule
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListContract
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SR-04: a result page made for a rule source searches that rule, not the site. */
@RunWith(RobolectricTestRunner::class)
class SearchTypePagerAdapterTest {

    @Test
    fun aRuleSourcesPageSearchesTheRule() {
        val apiCalls = ArrayList<String>()
        // Every API call is recorded and then fails as if offline.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ ->
            apiCalls.add(m.name); throw IOException("offline")
        } as ApiService
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // Anything the component obtains through this provider from here on receives the proxy.
        component.apiServiceProvider = Provider { api }
        // SettingsActivity serves here only as a host activity for the adapter.
        val adapter = SearchTypePagerAdapter(Robolectric.buildActivity(SettingsActivity::class.java).setup().get())
        adapter.source = SearchRule("open-archive", "Open Archive")
        adapter.items = listOf(SearchTypeFilterItem.ALL)
        // The fragment for position 0 carries "source" and "type_id" in its arguments, and the
        // presenter below is configured from exactly those.
        val args = adapter.createFragment(0).requireArguments()

        val viewCalls = ArrayList<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchResultListContract.View::class.java)) { _, m, _ ->
            viewCalls.add(m.name); null
        } as SearchResultListContract.View
        val presenter = SearchResultListPresenter(component.searchSources())
        presenter.attach(view)
        presenter.setSource(args.getString("source")!!, args.getInt("type_id"))
        // Calls made while the source is set are cleared, so only the keyword search is checked.
        apiCalls.clear()
        presenter.onKeyword("Star")
        shadowOf(Looper.getMainLooper()).idle()

        // No rule is loaded here, so the rule's search fails as a rule error; the site is not asked.
        assertEquals(emptyList<String>(), apiCalls)
        // The view is cleared, loading is shown and hidden, and then the error appears, with no
        // results in between.
        assertEquals(listOf("clearResults", "showLoading", "hideLoading", "showError"), viewCalls)
    }

    @Test
    fun aNewKeywordWhileASearchRunsShowsItsOwnResults() {
        // Each site search waits here until the test answers it.
        val pending = LinkedHashMap<String, Continuation<Any?>>()
        // A suspend method called through a proxy receives its Continuation as the last argument.
        // Storing it under the keyword and returning COROUTINE_SUSPENDED keeps that call suspended
        // until the test resumes it.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            check(m.name == "searchVideos") { m.name }
            @Suppress("UNCHECKED_CAST")
            pending[args[0] as String] = args.last() as Continuation<Any?>
            COROUTINE_SUSPENDED
        } as ApiService
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        component.apiServiceProvider = Provider { api }
        val shown = ArrayList<String>()
        // Each showResults call is recorded as the joined titles plus the keyword they were shown
        // for.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchResultListContract.View::class.java)) { _, m, a ->
            @Suppress("UNCHECKED_CAST")
            if (m.name == "showResults") shown.add((a[0] as List<SearchResultItem>).joinToString { it.title } + " for " + a[1])
            null
        } as SearchResultListContract.View
        val presenter = SearchResultListPresenter(component.searchSources())
        presenter.attach(view)

        // Moon is sent while Star's request is still pending.
        presenter.onKeyword("Star")
        presenter.onKeyword("Moon")
        for ((keyword, request) in pending.entries.toList()) {
            request.resume(ApiResponse(1, null, SearchHitsDto(listOf(SearchHitDto(vodId = 1, vodName = "$keyword Trek")))))
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Both requests are answered in the order they started, Star first, each with one hit
        // named after its keyword. Only Moon's hit reaches the view.
        assertEquals(listOf("Moon Trek for Moon"), shown)
    }
}
