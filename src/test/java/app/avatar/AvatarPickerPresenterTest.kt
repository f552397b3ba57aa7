/*
 * Drives AvatarPickerPresenter against a reflective ApiService proxy and a View that records what
 * it is given. The proxy answers userAvatars with a fixed two-item pool. It logs every userUpdate
 * request into calls and replies with whatever updateAnswer holds at that moment. The View stores
 * listed items in pool and appends submissions and errors to the same log. Every presenter call is
 * followed by idle(), so work posted to the main looper has landed before anything is asserted.
 */
package app.avatar

import android.os.Looper
import app.repository.RemoteCallRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.AvatarItemDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.AvatarPoolDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserUpdateRequest
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing an avatar from the server's pool: the pool is listed, the chosen one is sent as the avatar alone. */
@RunWith(RobolectricTestRunner::class)
class AvatarPickerPresenterTest {
    /**
     * The Hilt singleton component supplies the real service provider factory the repository
     * needs, so only the API itself is faked.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    /**
     * One ordered log, shared by the API proxy and the View, so the final assertion also checks
     * how requests and screen results interleave.
     */
    private val calls = mutableListOf<String>()
    private var pool: List<AvatarPoolItem> = emptyList()
    /**
     * Code 1 with an ack is the success answer; the test swaps it for a code-0 answer between the
     * two submissions.
     */
    private var updateAnswer: ApiResponse<ApiAckDto> = ApiResponse(1, null, ApiAckDto())

    /**
     * Any other method name throws, so an unexpected endpoint fails the test. The third item
     * argument, 0 then 1, comes out as isDefault false then true.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        when (m.name) {
            "userAvatars" -> ApiResponse(1, null, AvatarPoolDto(listOf(
                AvatarItemDto(1, "https://img.example/a.png", 0), AvatarItemDto(2, "https://img.example/b.png", 1))))
            "userUpdate" -> { val r = args[0] as UserUpdateRequest; calls += "update '${r.nickname}' ${r.avatar}"; updateAnswer }
            else -> error(m.name)
        }
    } as ApiService

    /**
     * The view is attached as the presenter is built, so it is already in place when load runs.
     */
    private val presenter = AvatarPickerPresenter(RemoteCallRepository(component.serviceProviderFactoryProvider.get(), api)).apply {
        attach(object : AvatarPickerContract.View {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun onSubmitted(displayUrl: String) { calls += "submitted $displayUrl" }
            override fun showAvatars(items: List<AvatarPoolItem>) { pool = items }
            override fun showError(message: String) { calls += "error $message" }
        })
    }

    /**
     * Runs every task queued on the Robolectric main looper, which is where the presenter's
     * results arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun poolIsListedAndTheChosenAvatarIsSentAlone() {
        presenter.load(); idle()
        assertEquals(listOf(1L to false, 2L to true), pool.map { it.id to it.isDefault })

        // The request carries an empty nickname and only the chosen URL. On success the view gets
        // displayUrl, or submitUrl when displayUrl is null.
        presenter.submit(pool[1]); idle()
        // Only the second submission sees the failure, and its message "too often" reaches
        // showError unchanged.
        updateAnswer = ApiResponse(0, "too often", null)
        presenter.submit(pool[0]); idle()

        assertEquals(listOf("update '' https://img.example/b.png", "submitted ${pool[1].displayUrl ?: pool[1].submitUrl}",
            "update '' https://img.example/a.png", "error too often"), calls)
    }
}
