/*
 * Checks LayoutRepository with a proxy in place of the API. On the first start nothing is stored,
 * so it resolves the default and sends an empty version. After persistLayout stores the fetched
 * bundle, a second repository sends that version, gets an unchanged reply and resolves layouts
 * from what was stored. Names map to a category through the aliases and then to a layout, with the
 * global layout as fallback.
 */
package app.detail

import app.datastore.JsonPrefsReader
import app.datastore.PreviewLayoutStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail layout: fetched with the held version, stored when changed, primed from disk by the next start, picked by category alias. */
@RunWith(RobolectricTestRunner::class)
class LayoutRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The version argument of every detailLayouts call, in call order.
     */
    private val versionsSent = mutableListOf<String>()

    /**
     * The response body as plain maps. The category key " 3 " is padded with spaces yet must match
     * type_id "3", and the drama layout holds one unknown module type.
     */
    private val bundleJson = mapOf(
        "version" to "v1",
        "global_layout_id" to "g",
        "layouts" to mapOf(
            "g" to mapOf("layout_id" to "g", "modules" to listOf(mapOf("type" to "episodes"))),
            "drama" to mapOf("layout_id" to "drama", "modules" to listOf(mapOf("type" to "recommend"), mapOf("type" to "bogus"))),
        ),
        "category_layouts" to mapOf(" 3 " to "drama"),
        "category_aliases" to listOf(mapOf("type_id" to "3", "names" to listOf("电视剧", "剧集"))),
    )

    /**
     * The proxy answers only detailLayouts and fails on any other method. It records the version
     * it is passed and wraps answer in an ApiResponse.
     */
    private fun repository(answer: Any?): LayoutRepository {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "detailLayouts") { method.name }
            versionsSent += args[0] as String
            ApiResponse(1, null, answer)
        } as ApiService
        val provider = ServiceProvider(context, Moshi.Builder().build())
        val remote = DetailLayoutRepository(api, provider)
        // All parts share one context and provider, so the second repository reads what the first
        // stored.
        return LayoutRepository(remote, JsonPrefsReader(context), LayoutDebugOverride(PreviewLayoutStore(context), provider, remote))
    }

    @Test
    fun refreshedBundleIsStoredAndServesTheNextStartByAlias() = runBlocking {
        val first = repository(bundleJson)
        // Nothing is stored yet, so the default layout is resolved.
        assertEquals(DetailLayout.DEFAULT, first.resolveLayout("剧集"))
        first.persistLayout()

        // A reply of only unchanged=true carries no layouts, so what follows must come from the
        // stored bundle.
        val next = repository(mapOf("unchanged" to true))
        // Spaces around the name are ignored when matching aliases.
        val drama = next.resolveLayout(" 剧集 ")
        // A name absent from the aliases falls back to the global layout g.
        val unknown = next.resolveLayout("综艺")
        next.persistLayout()

        assertEquals("drama", drama.layoutId)
        // The unknown "bogus" module is dropped, leaving only Recommend.
        assertTrue(drama.modules.single() is DetailModule.Recommend)
        assertEquals("g", unknown.layoutId)
        // Nothing was stored before the first refresh; the second start sends the stored version.
        assertEquals(listOf("", "v1"), versionsSent)
    }

    @Test
    fun bundleWithoutVersionIsNotStored() = runBlocking {
        // The same bundle minus its version key.
        repository(bundleJson - "version").persistLayout()

        assertFalse(JsonPrefsReader(context).recommendAdapter.value.exists())
        // With nothing stored and a null reply, the default layout is resolved.
        assertEquals(DetailLayout.DEFAULT, repository(null).resolveLayout("剧集"))
    }
}
