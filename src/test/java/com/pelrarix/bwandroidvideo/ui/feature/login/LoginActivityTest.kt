/*
 * Opens the login activity with a proxy AuthApi. The proxy's login records each LoginRequest and
 * returns the response the test chooses; any other call throws IOException. Each test types
 * credentials, taps submit and waits for the button to be enabled again. It then checks the
 * recorded requests, whether the screen is finishing, and whether the session data store marks the
 * user as logged in. The store is cleared before each screen is built and again after each test.
 */
package com.pelrarix.bwandroidvideo.ui.feature.login

import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.core.network.auth.AuthData
import com.pelrarix.bwandroidvideo.core.network.auth.LoginRequest
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login screen: typed credentials go to the server; success stores the session and closes, a refusal shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Collects the login requests of one test; JUnit 4 gives each test a new instance.
     */
    private val requests = mutableListOf<LoginRequest>()

    private fun screen(answer: ApiResponse<AuthData>): LoginActivity {
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, method, args ->
            if (method.name != "login") throw IOException("offline")
            requests += args[0] as LoginRequest
            answer
        } as AuthApi
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).authApiProvider = Provider { api }
        // Clearing before the build keeps any earlier session out of the screen's starting state.
        runBlocking { app.sessionDataStore.edit { it.clear() } }
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun LoginActivity.submit(username: String, password: String) {
        binding.usernameInput.setText(username)
        binding.passwordInput.setText(password)
        binding.submit.performClick()
        // Waits up to 500 rounds of 20 ms and stops as soon as the submit button is enabled again.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (binding.submit.isEnabled) return; Thread.sleep(20) }
    }

    /**
     * Reads the store's current value and compares the logged-in key with true, so a missing key
     * counts as signed out.
     */
    private fun loggedIn() = runBlocking { app.sessionDataStore.data.first()[UserPrefsStore(app).loggedInKey] == true }

    @After
    fun signOut() = runBlocking<Unit> { app.sessionDataStore.edit { it.clear() } }

    @Test
    fun acceptedLoginStoresTheSessionAndCloses() {
        val activity = screen(ApiResponse(1, null, AuthData(token = "t1")))
        activity.submit("  ann@x.io ", " secret1")
        // Idles further, at most 50 rounds, until the screen is finishing.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (activity.isFinishing) return@repeat; Thread.sleep(20) }

        assertEquals(listOf(LoginRequest("ann@x.io", " secret1")), requests)
        assertTrue(activity.isFinishing)
        assertTrue(loggedIn())
    }

    @Test
    fun refusedLoginShowsTheServerMessageAndStays() {
        val activity = screen(ApiResponse(0, "wrong password", null))
        activity.submit("ann@x.io", "secret1")

        assertFalse(activity.isFinishing)
        // The button is enabled again after the refusal, so another attempt is possible.
        assertTrue(activity.binding.submit.isEnabled)
        assertEquals("wrong password",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_msg).text.toString())
        assertFalse(loggedIn())
    }

    @Test
    fun tooShortPasswordNeverReachesTheServer() {
        val activity = screen(ApiResponse(1, null, AuthData(token = "t1")))
        // 12345, five characters, is refused on the screen; secret1, seven characters, is sent in
        // the other tests.
        activity.submit("ann@x.io", "12345")
        assertTrue(requests.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
