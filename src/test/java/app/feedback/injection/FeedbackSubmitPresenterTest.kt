/*
 * Tests FeedbackSubmitPresenter over a HelpFeedbackRepository whose ApiService is a reflective
 * proxy. Each feedbackSubmit call records the request content and answers with the current code
 * and the message "too often". With holdReply set, the proxy instead keeps the call's continuation
 * and returns COROUTINE_SUSPENDED, so the request stays pending until the test resumes it. View
 * callbacks append short tags to shown, which the tests compare with sent after idling the main
 * looper.
 */
package app.feedback.injection

import android.os.Looper
import app.repository.HelpFeedbackRepository
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackSubmitRequest
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitContract
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sending feedback: blank text is refused locally, long text is cut, a second tap is ignored. */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitPresenterTest {
    private val sent = mutableListOf<String>()
    private val shown = mutableListOf<String>()
    /**
     * The tests expect 1 to end in success and 0 to show the server message.
     */
    private var code = 1
    private var holdReply = false
    /**
     * Set only while a held request is pending; resuming it completes that suspended call.
     */
    private var held: Continuation<Any?>? = null

    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        check(method.name == "feedbackSubmit") { method.name }
        sent += (args[0] as FeedbackSubmitRequest).content
        val reply = ApiResponse(code, "too often", ApiAckDto(true))
        if (!holdReply) reply else {
            // The request stays in flight until the test answers it.
            @Suppress("UNCHECKED_CAST")
            held = args.last() as Continuation<Any?>
            COROUTINE_SUSPENDED
        }
    } as ApiService

    private val presenter = FeedbackSubmitPresenter(HelpFeedbackRepository(api)).apply {
        attach(object : FeedbackSubmitContract.View {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showEmptyContentError() { shown += "empty" }
            override fun showSubmitSuccess() { shown += "ok" }
            override fun showError(message: String) { shown += "error $message" }
        })
    }

    @Test
    fun blankIsRefusedAndLongTextIsCutTo200AndSentOnce() {
        holdReply = true
        // Spaces and a newline count as blank: the presenter shows "empty" and sends nothing.
        presenter.onContentChanged("  \n")
        presenter.submit()
        // 250 characters go out cut to 200.
        presenter.onContentChanged("x".repeat(250))
        presenter.submit()
        shadowOf(Looper.getMainLooper()).idle()
        // This tap comes while the first request is held, so no second request is made.
        presenter.submit()
        // Answering with code 1 completes the only request and shows "ok".
        held!!.resume(ApiResponse(1, null, ApiAckDto(true)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("empty", "ok"), shown)
        assertEquals(listOf(200), sent.map { it.length })
    }

    @Test
    fun refusedSubmitShowsTheServerMessageAndAllowsAnotherTry() {
        // A refused reply shows "error too often", and the next tap sends again, giving two
        // requests.
        code = 0
        presenter.onContentChanged("slow video")
        presenter.submit()
        shadowOf(Looper.getMainLooper()).idle()
        presenter.submit()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, sent.size)
        assertEquals("error too often", shown.first())
    }
}
