/*
 * Tests DanmakuInputController's send path and StylePickerDialog's two buttons. controller()
 * builds a real DanmakuRepository over a proxy ApiService that records each send request in sent
 * and returns a fixed answer. Its renderer reports playback position 12.5 and collects drawn items
 * in drawn. The media id is set per call and the episode id is always 2. sendDanmakuContinuation
 * is called directly inside runBlocking, so each test checks its results after the send has
 * finished.
 */
package danmaku

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.ServiceProvider
import app.repository.DanmakuRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendResultDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Sending a danmaku from the input: the request for the episode at the playback time, drawn locally only once the server accepts it. */
@RunWith(RobolectricTestRunner::class)
class SendDanmakuTest {
    /**
     * Every request that reached the server proxy.
     */
    private val sent = mutableListOf<DanmakuSendRequest>()
    /**
     * Every item the renderer was asked to draw.
     */
    private val drawn = mutableListOf<DanmakuItemDto>()

    private fun controller(media: Int, answer: ApiResponse<DanmakuSendResultDto>): DanmakuInputController {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Any method other than danmakuSend throws, so a send that touched another endpoint fails
        // the test.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "danmakuSend") { method.name }
            sent += args[0] as DanmakuSendRequest
            answer
        } as ApiService
        // Every TitleApi call fails, so these paths must not use it.
        val titleApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TitleApi::class.java)) { _, m, _ -> error(m.name) } as TitleApi
        // The memory cache and external source come from the app's real singleton component.
        val c = (activity.application as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val repo = DanmakuRepository(ServiceProvider(activity, Moshi.Builder().build()), api, c.videoDetailMemoryCacheProvider.get(), c.externalSourceProvider.get(), titleApi)
        val renderer = object : DanmakuRenderer {
            override fun getPlaybackPosition() = 12.5
            override fun render(dto: DanmakuItemDto) { drawn += dto }
        }
        return DanmakuInputController(activity, renderer, repo, activity.lifecycleScope, { media }, { 2 }, loader = { true }, onDismiss = {})
    }

    @Test
    fun acceptedDanmakuIsSentAtThePlaybackTimeAndDrawnWithItsServerId() = runBlocking {
        // Color.argb(128, 255, 0, 16) goes out as "#FF0010": the alpha of 128 is dropped and only
        // red, green and blue remain.
        sendDanmakuContinuation(controller(5, ApiResponse(1, null, DanmakuSendResultDto(id = 77))), "hi", Color.argb(128, 255, 0, 16), 3, null)

        // time is the renderer's 12.5, and style 3 becomes styleId.
        assertEquals(DanmakuSendRequest(vodId = 5, episodeId = 2, content = "hi", time = 12.5, type = 1, color = "#FF0010", styleId = 3), sent.single())
        val item = drawn.single()
        // The drawn item takes id 77 from the server's answer and starts with 0 likes.
        assertEquals(listOf<Any?>(77, "hi", 12.5, "#FF0010", 0), listOf(item.id, item.content, item.time, item.color, item.likeCount))
    }

    @Test
    fun rejectedOrUnsupportedDanmakuIsNotDrawn() = runBlocking {
        // Code 0 with a message: the request goes out, but nothing is drawn.
        sendDanmakuContinuation(controller(5, ApiResponse(0, "禁言中", null)), "hi", Color.WHITE, 0, null)
        // A rule-search title (negative id) outside rule mode is refused before any request.
        sendDanmakuContinuation(controller(-9, ApiResponse(1, null, DanmakuSendResultDto(id = 1))), "hi", Color.WHITE, 0, null)

        // Only the first of the two sends reached the server.
        assertEquals(1, sent.size)
        assertTrue(drawn.isEmpty())
    }

    @Test
    fun theSendButtonSendsTheTextAndTheCloseButtonDoesNot() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        // The callback keeps only the text it is given.
        val dialog = StylePickerDialog(activity, emptyList(), false, activity.lifecycleScope) { text, _, _, _ -> picked += text }
        dialog.show()
        dialog.edit.setText("hi")
        // Closing with text typed sends nothing.
        dialog.findViewById<android.view.View>(com.pelrarix.bwandroidvideo.R.id.styleClose).performClick()
        assertEquals(emptyList<String>(), picked)
        // The same dialog is shown again for the send case.
        dialog.show()
        dialog.edit.setText("hi")
        dialog.findViewById<android.view.View>(com.pelrarix.bwandroidvideo.R.id.styleSendBtn).performClick()
        assertEquals(listOf("hi"), picked)
    }
}
