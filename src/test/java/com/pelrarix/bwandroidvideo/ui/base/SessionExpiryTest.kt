/*
 * Opens SettingsActivity, sets a token on the app's shared authInterceptor, and sends one request
 * through an OkHttp client whose last interceptor answers 401 in place of a server. The
 * interceptor's reaction is expected on the main thread, so the looper is idled before the test
 * checks two things: that the screen is finishing, and that the newest toast carries the
 * login_expired text.
 */
package com.pelrarix.bwandroidvideo.ui.base

import android.os.Looper
import android.widget.TextView
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** ST-15: a screen open when the server refuses the session's token says so and closes. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {

    @Test
    fun aRefusedTokenClosesTheOpenScreenWithTheExpiryToast() {
        val app = RuntimeEnvironment.getApplication() as App
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Marks the screen as not the root of its task, modelling a screen opened over another
        // one.
        shadowOf(screen).setIsTaskRoot(false)
        // Runs work posted during setup before the request is made.
        shadowOf(Looper.getMainLooper()).idle()
        app.authInterceptor.token = "revoked"
        // The server edge: it no longer knows the token.
        val client = OkHttpClient.Builder().addInterceptor(app.authInterceptor).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(401).message("Unauthorized").body("".toResponseBody(null)).build()
        }.build()
        // execute runs synchronously on the test thread, and close releases the empty response
        // body.
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v1/user/info").build()).execute().close()
        // Lets the main-thread reaction to the 401 run before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        // The toast uses a custom view, so its text is read from tv_toast_message.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_message).text
        assertEquals(app.getString(R.string.login_expired), toast.toString())
    }
}
