/*
 * Exercises ChannelRepository's banner path against an ApiService built as a dynamic proxy. Each
 * call must be bannerList; the proxy records its channel argument and returns whatever the current
 * answer lambda gives. getChannelList drops banners without an image, sorts the rest and resolves
 * relative paths against OriginHolder.origin. It keeps the result per channel, and a true second
 * argument makes it ask the server again. getChannelListOrEmpty falls back to the kept list, or to
 * an empty one, when that fetch fails.
 */
package app.home3

import app.di.ServiceProvider
import app.repository.ChannelRepository
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.BannerCardType
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.BannerDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A channel's banner carousel: fetched, mapped for display and kept for the next visit. */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {
    /**
     * The channel ids in the order bannerList was called; used to prove that an answer served from
     * memory made no request.
     */
    private val requested = mutableListOf<String>()
    /**
     * Each test replaces this; the default throws, so an unplanned call fails.
     */
    private var answer: () -> ApiResponse<List<BannerDto>> = { error("no answer") }
    private val repo: ChannelRepository

    init {
        // Any ApiService method other than bannerList fails the check, with the method's name as
        // the message.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "bannerList") { method.name }
            requested += args[0] as String
            answer()
        } as ApiService
        repo = ChannelRepository(api, ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
    }

    @After
    fun clearOrigin() {
        // OriginHolder.origin is global state, so it is reset here; otherwise a later test would
        // resolve paths against this origin.
        OriginHolder.origin = null
    }

    @Test
    fun bannersAreMappedSortedAndKeptForTheChannel() = runBlocking {
        OriginHolder.origin = "https://cdn.example.org"
        answer = {
            ApiResponse(1, null, listOf(
                BannerDto(id = 1, imageUrl = "/b1.jpg", sort = 2, cardType = "framed", titleIconUrl = "/i.png", titleIconWidth = 500, topBgColor = " #ff8800 "),
                BannerDto(id = 2, imageUrl = "  "),
                BannerDto(id = 3, imageUrl = "https://img.example/b3.jpg", sort = 1, cardType = " Immersive", titleIconUrl = "/i.png", topBgColor = "#fff", bgTintAlpha = 300),
            ))
        }

        // Banner 2 has a blank image and is dropped. Banner 3 (sort 1) comes before banner 1 (sort
        // 2), which gives ids 3 and 1.
        val banners = repo.getChannelList("home", false).getOrThrow()

        // The banner without an image is dropped; the rest follow their sort.
        assertEquals(listOf(3L, 1L), banners.map { it.id })
        // The destructuring depends on exactly two banners in this order: immersive is id 3,
        // framed is id 1.
        val (immersive, framed) = banners
        assertEquals("https://cdn.example.org/b1.jpg", framed.imageUrl)
        // Only immersive cards keep a title icon; widths and alphas are clamped; colours must be #RRGGBB.
        assertEquals(BannerCardType.IMMERSIVE, immersive.cardType)
        assertEquals("https://cdn.example.org/i.png", immersive.titleIconUrl)
        assertNull(framed.titleIconUrl)
        // A width of 500 is cut down to 360 and an alpha of 300 to 255.
        assertEquals(360, framed.titleIconWidthDp)
        assertEquals(255, immersive.bgTintAlpha)
        // " #ff8800 " is trimmed and upper-cased. The three-digit "#fff" is rejected, so the value
        // becomes null.
        assertEquals("#FF8800", framed.topBgColorHex)
        assertNull(immersive.topBgColorHex)

        // The next visit is served from memory.
        assertEquals(banners, repo.getChannelList("home", false).getOrThrow())
        // Only one request was made for two reads, so the second read was served from memory.
        assertEquals(listOf("home"), requested)
    }

    @Test
    fun aFailedRefreshKeepsTheBannersAlreadyShown() = runBlocking {
        answer = { ApiResponse(1, null, listOf(BannerDto(id = 5, imageUrl = "https://img.example/5.jpg"))) }
        val first = repo.getChannelList("home", false).getOrThrow()

        answer = { ApiResponse(0, "busy", null) }
        assertTrue(repo.getChannelList("home", true).isFailure)
        // After the forced fetch fails, the banners loaded earlier come back, and a channel that
        // was never loaded gives an empty list and not a failure.
        assertEquals(first, repo.getChannelListOrEmpty("home", true).getOrThrow())
        assertEquals(emptyList<Any>(), repo.getChannelListOrEmpty("other", true).getOrThrow())
    }
}
