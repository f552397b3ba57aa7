/*
 * Tests VideoInteractionRepository with a proxied ApiService that records each request body and
 * answers from a map keyed by method name. A method with no scripted answer throws. The login
 * state provider comes from the app's Hilt singleton component. Both toggles must send the wanted
 * state and then report what the server answered, even when that differs from the wish.
 */
package app.repository

import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.CollectToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.UpToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoCollectToggleRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoUpToggleRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Following and recommending a video from its detail page: the server's state wins. */
@RunWith(RobolectricTestRunner::class)
class VideoInteractionRepositoryTest {
    private val sent = mutableListOf<Any>()
    private val answers = mutableMapOf<String, ApiResponse<*>>()
    private val repo = run {
        val c = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            sent += args[0]
            // Answers are looked up at call time, so a test can replace one between calls.
            answers[method.name] ?: error(method.name)
        } as ApiService
        VideoInteractionRepository(api, c.loginStateProvider.get())
    }

    @Test
    fun followSendsTheWishAndReturnsTheServerState() = runBlocking {
        answers["videoCollectToggle"] = ApiResponse(1, null, CollectToggleResponseDto(isCollect = 0, collectCount = 4))

        // The wish was to follow, but the server reports isCollect 0, so the result is false.
        assertEquals(false, repo.toggleFollow(12L, true).getOrThrow())
        assertEquals(listOf<Any>(VideoCollectToggleRequest(12, true)), sent)
    }

    @Test
    fun recommendGivesServerCountAndEmptyAnswerFails() = runBlocking {
        answers["videoUpToggle"] = ApiResponse(1, null, UpToggleResponseDto(isUp = 1, upCount = 31))
        val result = repo.toggleUp(12L, true).getOrThrow()
        // isUp 1 maps to on, and the count is the server's 31.
        assertEquals(true to 31, result.isOn to result.count)
        assertEquals(VideoUpToggleRequest(12, true), sent.single())

        // Success code but no data, so the toggle must fail with its fixed message.
        answers["videoUpToggle"] = ApiResponse<UpToggleResponseDto>(1, null, null)
        assertEquals("up toggle failed", repo.toggleUp(12L, false).exceptionOrNull()?.message)
    }
}
