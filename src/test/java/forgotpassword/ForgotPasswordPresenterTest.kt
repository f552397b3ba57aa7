/*
 * Drives the forgot-password presenter against a fake auth API built as a dynamic proxy, and
 * records every request and view callback in one ordered list. The presenter runs over the app's
 * real AuthRepository, with the session store taken from the Hilt singleton component. After each
 * action the main looper is drained so that its callbacks land before the next action. The single
 * test then compares the whole list, which pins both the calls and their order.
 */
package forgotpassword

import android.os.Looper
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.repository.AuthRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.core.network.auth.ResetPasswordRequest
import com.pelrarix.bwandroidvideo.core.network.auth.SendCodeRequest
import com.pelrarix.bwandroidvideo.ui.feature.forgotpassword.ForgotPasswordContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Resetting a forgotten password: the code is mailed, the reset is sent, the server's refusal is shown. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Casts the Robolectric application to the app class to reach its generated Hilt singleton
     * component, which supplies the session store below.
     */
    private val component = (context as App).generatedComponent() as SingletonCImpl
    private val calls = mutableListOf<String>()
    /**
     * This is the answer to reset requests. It starts as a response with code 0 and the message
     * "code expired", which the view shows as an error, and the test swaps it for a success
     * partway through.
     */
    private var resetAnswer: ApiResponse<Unit> = ApiResponse(0, "code expired", null)

    /**
     * Every AuthApi method lands in this handler, which dispatches on the type of the first
     * argument. Any other request throws with the method name, so an unexpected call fails the
     * test.
     */
    private val authApi = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, m, args ->
        when (val req = args[0]) {
            is SendCodeRequest -> { calls += "mail ${req.email}"; ApiResponse(1, null, Unit) }
            is ResetPasswordRequest -> { calls += "reset ${req.email} ${req.code} ${req.newPassword}"; resetAnswer }
            else -> error(m.name)
        }
    } as AuthApi

    private val navigator = ActivityNavigator()
    /**
     * The view is attached as part of construction, so it is in place before the first action.
     */
    private val presenter = ForgotPasswordPresenter(
        AuthRepository(component.sessionStoreProvider.get(), AuthTokenInterceptor(navigator), authApi, navigator), context).apply {
        attach(object : ForgotPasswordContract.View {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError(message: String) { calls += "error $message" }
            override fun onCodeSent() { calls += "sent" }
            override fun showSubmitting(loading: Boolean) { calls += "submitting $loading" }
            override fun onResetSuccess() { calls += "done" }
        })
    }

    /**
     * Runs the main looper's queued tasks so that posted results reach the view before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun codeIsMailedAndTheResetIsRefusedThenAccepted() {
        presenter.sendCode("ann@example.com"); idle()
        // The two passwords match, so the request reaches the server and gets the refusal.
        presenter.reset("ann@example.com", "123456", "secret1", "secret1"); idle()
        resetAnswer = ApiResponse(1, null, Unit)
        presenter.reset("ann@example.com", "654321", "secret2", "secret2"); idle()

        // Each reset is bracketed by "submitting true" and "submitting false", and its outcome
        // ("error …" or "done") follows only after "submitting false".
        assertEquals(listOf("mail ann@example.com", "sent",
            "submitting true", "reset ann@example.com 123456 secret1", "submitting false", "error code expired",
            "submitting true", "reset ann@example.com 654321 secret2", "submitting false", "done"), calls)
    }
}
