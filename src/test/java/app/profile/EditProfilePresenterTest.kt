/*
 * Tests EditProfilePresenter with a RemoteCallRepository whose ApiService proxy accepts only
 * userProfileEdit, records each request and returns the answer field, which a test may swap. The
 * presenter starts from Neo, gender 1, Mars and hi. The view records rendered rows, saves and
 * errors. Each update is followed by idling the main looper, so that save finishes before the next
 * update starts.
 */
package app.profile

import android.os.Looper
import app.repository.RemoteCallRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.EditProfileRequest
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Editing the profile: each change is shown and saved at once with the other fields; a refused save puts the old values back. */
@RunWith(RobolectricTestRunner::class)
class EditProfilePresenterTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    private val sent = mutableListOf<EditProfileRequest>()
    private val rows = mutableListOf<String>()
    private val calls = mutableListOf<String>()
    private var answer: ApiResponse<ApiAckDto> = ApiResponse(1, null, ApiAckDto())

    private val presenter = EditProfilePresenter(RemoteCallRepository(component.serviceProviderFactoryProvider.get(),
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            check(m.name == "userProfileEdit") { m.name }
            // Any other API method fails the check and throws with its name.
            sent += args[0] as EditProfileRequest
            answer
        } as ApiService)).apply {
        attach(object : EditProfileContract.View {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun renderRows(nickname: String, gender: UserGender, region: String, bio: String) { rows += "$nickname|$region|$bio" }
            // Records the nickname and gender that the presenter reports as saved.
            override fun onSaved(nickname: String, gender: Int, region: String, bio: String) { calls += "saved $nickname $gender" }
            override fun showError(message: String) { calls += "error $message" }
        })
        start("Neo", 1, "Mars", "hi")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nicknameIsTrimmedAndSentWithTheOtherFieldsAndBlankOrSameSendNothing() {
        // Expected to send "Trin" trimmed; the blank update and the repeat of "Trin" that follow
        // send nothing.
        presenter.updateNickname("  Trin  "); idle()
        presenter.updateNickname("   "); idle()
        presenter.updateNickname("Trin"); idle()
        presenter.updateGender(2); idle()

        // The nickname is sent only in the request that changes it, and the gender request carries
        // null there, while region and bio are sent every time.
        assertEquals(listOf(EditProfileRequest(1, "Mars", "hi", "Trin"), EditProfileRequest(2, "Mars", "hi", null)), sent)
        assertEquals(listOf("saved Trin 1", "saved Trin 2"), calls)
    }

    @Test
    fun refusedSaveRestoresTheEarlierValues() {
        // Code 0 makes the save fail with this message.
        answer = ApiResponse(0, "bio not allowed", null)
        presenter.updateBio("spam"); idle()

        // The rows go from the starting values, to the new bio shown at once, then back to the bio
        // from before the refused save.
        assertEquals(listOf("Neo|Mars|hi", "Neo|Mars|spam", "Neo|Mars|hi"), rows)
        assertEquals(listOf("error bio not allowed"), calls)
    }
}
