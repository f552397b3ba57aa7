/*
 * Checks SharePosterPresenter as the Hilt component wires it: a ShareLinkRepository over an
 * ApiService proxy that answers only shareLink, plus the component's taskShareReporter. A view
 * proxy collects every ShareLink passed to showLink. load calls loadLink and idles the main looper
 * for up to 5 seconds until a link arrives, then expects exactly one. The tests check the argument
 * order sent to the API and the trimming of the answer. They also check that a URL without a host
 * or with a non-https scheme gives a null url, and that a rejected answer gives ShareLink.NONE.
 */
package app.sharepost

import android.os.Looper
import app.coroutine2.ShareLinkRepository
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.model.share.ShareScene
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.share.ShareLinkDto
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share poster's link, as the component builds its presenter: request shape, link vetting, failures shown as no link. */
@RunWith(RobolectricTestRunner::class)
class SharePosterPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Arguments of each shareLink call, without the trailing continuation of the suspend call.
     */
    private val calls = mutableListOf<List<Any?>>()
    /**
     * Every link the view was shown, across all loads in the test.
     */
    private val links = mutableListOf<ShareLink>()

    private fun presenter(answer: ApiResponse<ShareLinkDto>): SharePosterPresenter {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "shareLink") { method.name }
            calls += args.dropLast(1)
            // Returning the response directly completes the suspend call without suspending.
            answer
        } as ApiService
        val component = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SharePosterContract.View::class.java)) { _, method, args ->
            if (method.name == "showLink") links += args[0] as ShareLink
            // Every view method, showLink included, returns null.
            null
        } as SharePosterContract.View
        return SharePosterPresenter(ShareLinkRepository(api, ServiceProvider(context, Moshi.Builder().build())), component.taskShareReporter())
            .apply { attachedView = view }
    }

    private fun load(answer: ApiResponse<ShareLinkDto>): ShareLink {
        // The episode fields in this request are what the first test expects to see as API
        // arguments.
        presenter(answer).loadLink(ShareLinkRequest(vodId = 8, scene = ShareScene.PLAYER, episodeIndex = 2, episodeName = "E3", playFrom = "src"))
        val end = System.currentTimeMillis() + 5_000
        while (links.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails unless the view was shown exactly one link.
        return links.single()
    }

    @Test
    fun linkIsRequestedForTheEpisodeAndTrimmed() {
        // Trace: the url and title lose their spaces, the null description becomes "", and the
        // negative expiry -5 becomes 0.
        val link = load(ApiResponse(1, null, ShareLinkDto(" https://s.test/x ", " T ", null, -5)))

        // The API receives vodId as a Long, then episode index, name and source, then the scene as
        // "player".
        assertEquals(listOf<Any?>(8L, 2, "E3", "src", "player"), calls.single())
        assertEquals(ShareLink(url = "https://s.test/x", title = "T", desc = "", expireAt = 0L), link)
    }

    @Test
    fun unusableUrlsAndRejectionsGiveNoLink() {
        assertEquals(null, load(ApiResponse(1, null, ShareLinkDto("https:///x", "T"))).url)
        // links accumulates across loads, so it is cleared before the next single() check.
        links.clear()
        // A non-https scheme is refused as well.
        assertEquals(null, load(ApiResponse(1, null, ShareLinkDto("ftp://s.test/x"))).url)
        links.clear()
        // With code 0 the presenter shows NONE and ignores the returned URL.
        assertEquals(ShareLink.NONE, load(ApiResponse(0, "denied", ShareLinkDto("https://s.test/x"))))
    }
}
