/*
 * Builds a LayoutRepository from a layout bundle served by a proxy ApiService, then checks how
 * DetailTitleUpdater.applyTabTitles rewrites each tab's target for a given title. The layouts
 * helper fetches and persists the bundle through one repository and returns a second one, so the
 * updater works from the stored layout. The title is trimmed, URL-encoded and set as a title query
 * parameter on H5 and webview targets, while other targets are kept.
 */
package app.coroutine3

import app.datastore.JsonPrefsReader
import app.datastore.PreviewLayoutStore
import app.detail.DetailLayoutRepository
import app.detail.LayoutDebugOverride
import app.detail.LayoutRepository
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabTarget
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A rule-source title's detail tabs: H5 and web tabs get the title as a query parameter, other tabs are left alone. */
@RunWith(RobolectricTestRunner::class)
class DetailTitleUpdaterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a custom tab in the bundle's map form, with its title equal to its id.
     */
    private fun custom(id: String, type: String, params: Map<String, Any>) =
        mapOf("key" to "custom", "id" to id, "title" to id, "target_type" to type, "target_params" to params)

    private fun layouts(tabs: List<Map<String, Any>>, version: String = "v1"): LayoutRepository {
        val bundle = mapOf(
            "version" to version,
            "global_layout_id" to "g",
            "layouts" to mapOf("g" to mapOf("layout_id" to "g", "modules" to listOf(mapOf("type" to "episodes")), "tabs" to tabs)),
        )
        // Every API call returns the same bundle, whichever method is called.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> ApiResponse(1, null, bundle) } as ApiService
        val provider = ServiceProvider(context, Moshi.Builder().build())
        val remote = DetailLayoutRepository(api, provider)
        val repo = LayoutRepository(remote, JsonPrefsReader(context), LayoutDebugOverride(PreviewLayoutStore(context), provider, remote))
        // The bundle is fetched and stored by one start and served by the next.
        runBlocking { repo.resolveLayout(null); repo.persistLayout() }
        // This second repository reads back the bundle the first one stored.
        return LayoutRepository(remote, JsonPrefsReader(context), LayoutDebugOverride(PreviewLayoutStore(context), provider, remote))
    }

    @Test
    fun pageTabsGetTheTitle() = runBlocking {
        val repo = layouts(listOf(
            custom("wiki", "h5", mapOf("h5_path" to "/pages/wiki?x=1&title=old#top")),
            custom("site", "webview", mapOf("url" to "https://w.test/p")),
            custom("doc", "rich_text", mapOf("doc_id" to 4)),
        ))
        // The surrounding spaces are trimmed, and the inner space is encoded as %20.
        val tabs = DetailTitleUpdater(repo).applyTabTitles(" Dune 2 ", null).tabs

        // The H5 path's old title value is replaced in place, keeping x=1 and the #top fragment.
        // The webview URL gains a query string, and rich_text keeps its doc id. The resolved
        // layout also holds a fourth tab, which has no target.
        assertEquals(
            listOf(DetailTabTarget.H5("/pages/wiki?x=1&title=Dune%202#top"), DetailTabTarget.Webview("https://w.test/p?title=Dune%202"), DetailTabTarget.RichText(4), null),
            tabs.map { it.target },
        )
    }

    @Test
    fun withoutATitleOrPageTabsTheLayoutIsUnchanged() = runBlocking {
        val repo = layouts(listOf(custom("wiki", "h5", mapOf("h5_path" to "/pages/wiki"))))
        val layout = repo.resolveLayout(null)
        // A blank title returns the very same layout object.
        assertSame(layout, DetailTitleUpdater(repo).applyTabTitles("  ", null))

        val plain = layouts(listOf(custom("doc", "rich_text", mapOf("doc_id" to 4))), "v2")
        // With no H5 or webview tab, the result equals the resolved layout.
        assertEquals(plain.resolveLayout(null), DetailTitleUpdater(plain).applyTabTitles("Dune", null))
        // Makes sure the comparison above ran against the served layout and not the default.
        assertEquals(false, plain.resolveLayout(null) == DetailLayout.DEFAULT)
    }
}
