/*
 * Builds the feedback activity against a proxy ApiService. The proxy's feedbackSubmit records each
 * request in sent and returns a fixed response chosen per test; every other method throws
 * IOException. One test checks the typed-character counter and the success path. The other checks
 * that blank input sends nothing, and that a refused submit (code 0 with a message) leaves the
 * form open and toasts that message.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackSubmitRequest
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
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

/** The feedback form: typed text is counted and sent to the server, success closes the form; a refusal keeps it open with the server's message. */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitActivityTest {

    /**
     * Collects the requests from every submit in one test; JUnit 4 creates a new test instance per
     * test, so this list starts empty each time.
     */
    private val sent = mutableListOf<FeedbackSubmitRequest>()

    /**
     * Installs the proxy into the singleton component before building the activity, so the screen
     * uses it. The same answer is returned for every submit.
     */
    private fun screen(answer: ApiResponse<ApiAckDto>): FeedbackSubmitActivity {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name != "feedbackSubmit") throw IOException("offline")
            sent += args[0] as FeedbackSubmitRequest
            answer
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        return Robolectric.buildActivity(FeedbackSubmitActivity::class.java).setup().get()
    }

    /**
     * The input is a compound view; its EditText is found by R.id.fi_edit inside binding.fsInput.
     */
    private fun FeedbackSubmitActivity.type(text: String) =
        binding.fsInput.findViewById<EditText>(R.id.fi_edit).setText(text)

    /**
     * Pumps the main looper 20 times with 10 ms sleeps, about 200 ms, so background work has time
     * to post its result back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun typedFeedbackIsCountedSentAndTheFormCloses() {
        val activity = screen(ApiResponse(1, null, ApiAckDto(true)))
        activity.type("Subtitles lag")
        // "Subtitles lag" is 13 characters (9 + a space + 3), so the counter text must contain 13.
        assertTrue(activity.binding.fsInput.findViewById<TextView>(R.id.fi_count).text.contains("13"))
        activity.binding.fsSubmit.performClick()
        idle()
        assertEquals(listOf(FeedbackSubmitRequest("Subtitles lag")), sent)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blankFeedbackIsNotSentAndARefusalKeepsTheFormOpen() {
        val activity = screen(ApiResponse(0, "too often", null))
        // Three spaces count as blank, so no request is made.
        activity.type("   ")
        activity.binding.fsSubmit.performClick()
        idle()
        assertTrue(sent.isEmpty())

        activity.type("Again")
        activity.binding.fsSubmit.performClick()
        idle()
        // Only the second submit reached the server.
        assertEquals(1, sent.size)
        assertFalse(activity.isFinishing)
        // The toast uses a custom view; its TextView R.id.tv_toast_msg holds the server's message.
        assertEquals("too often",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_msg).text.toString())
    }
}
