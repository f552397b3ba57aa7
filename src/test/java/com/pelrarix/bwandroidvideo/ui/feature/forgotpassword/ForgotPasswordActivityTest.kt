/*
 * Drives the forgot-password activity under Robolectric against a reflective proxy of AuthApi
 * placed in the Hilt singleton component, so no real network is used. The single test types into
 * the bound views and clicks. It then pumps the main looper until the expected view state appears.
 * Finally it checks the requests the proxy recorded, in order: the send-code request first, then
 * the reset request.
 */
package com.pelrarix.bwandroidvideo.ui.feature.forgotpassword

import android.os.Looper
import android.text.InputType
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.core.network.auth.ResetPasswordRequest
import com.pelrarix.bwandroidvideo.core.network.auth.SendCodeRequest
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The forgot-password screen: sending the code reveals step two; the reset sends email, code and new password, and closes on success. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    /**
     * Idles the main looper and polls done up to 100 times, sleeping 20 ms between rounds, so
     * about two seconds at most. On timeout it returns quietly and leaves the following assertions
     * to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun codeThenResetGoThroughTheServerAndCloseTheScreen() {
        val calls = mutableListOf<Any>()
        // The proxy records the first argument of the two reset-flow calls and answers each with a
        // success response of code 1. Any other AuthApi call throws IOException, as if offline.
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, method, args ->
            when (method.name) {
                "sendForgotPasswordCode", "resetPassword" -> { calls += args[0]; ApiResponse(1, null, Unit) }
                else -> throw IOException("offline")
            }
        } as AuthApi
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).authApiProvider = Provider { api }
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val b = activity.binding

        b.emailInput.setText(" ann@x.io ")
        b.sendCode.performClick()
        idleUntil { b.step2Container.visibility == View.VISIBLE }
        assertEquals(listOf<Any>(SendCodeRequest("ann@x.io")), calls)
        // Once step two shows, the send-code button is gone.
        assertEquals(View.GONE, b.sendCode.visibility)

        // The toggle must switch the variation bits of the new-password field, masked with
        // TYPE_MASK_VARIATION, to visible password.
        b.newPasswordToggle.performClick()
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, b.newPasswordInput.inputType and InputType.TYPE_MASK_VARIATION)
        // The code is typed with spaces and expected trimmed to 1234; the password is expected
        // exactly as typed.
        b.codeInput.setText(" 1234 ")
        b.newPasswordInput.setText("secret1")
        b.confirmPasswordInput.setText("secret1")
        b.submit.performClick()
        idleUntil { activity.isFinishing }
        // The last recorded call is the reset request, which reuses the email from step one.
        assertEquals(ResetPasswordRequest("ann@x.io", "1234", "secret1"), calls.last())
        assertTrue(activity.isFinishing)
    }
}
