package app.deeplink2

import android.app.Activity
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** In-app "app://" links in notices, messages and rich text: each host opens its screen; other links are left to the caller. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    // The notice and message screens hand their own activity in.
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Pops the next started Intent, or null when none was started, so each call checks one launch.
     */
    private fun next() = shadowOf(context).nextStartedActivity

    @Test
    fun appLinksOpenTheirScreens() {
        assertTrue(DeepLinkHandler.handleUrl(context, "app://video_detail/42"))
        val video = next()
        assertEquals("com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity", video.component?.className)
        // The path segment becomes a Long extra.
        assertEquals(42L, video.getLongExtra("video_id", 0))

        assertTrue(DeepLinkHandler.handleUrl(context, "app://user_detail/7"))
        // The user link puts its id under a different extra key from the video link.
        assertEquals(7L, next().getLongExtra("extra_user_id", 0))

        assertTrue(DeepLinkHandler.handleUrl(context, "app://my_feedback"))
        assertEquals("com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity", next().component?.className)

        // The comment host opens no screen; it shows the app's custom toast, read through its own
        // text view.
        assertTrue(DeepLinkHandler.handleUrl(context, "app://comment/1"))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_message)
        assertEquals(context.getString(R.string.route_to_comment), toast.text.toString())
    }

    @Test
    fun badIdsAreHandledWithoutOpeningAnythingAndOtherSchemesAreNotHandled() {
        // An id of 0, a non-numeric id and an unknown host still return true, so the caller does
        // not open them elsewhere, yet no screen starts.
        assertTrue(DeepLinkHandler.handleUrl(context, "app://video_detail/0"))
        assertTrue(DeepLinkHandler.handleUrl(context, "app://user_detail/abc"))
        assertTrue(DeepLinkHandler.handleUrl(context, "app://unknown/1"))
        assertNull(next())

        // A different scheme with a familiar path is not claimed.
        assertFalse(DeepLinkHandler.handleUrl(context, "https://example.test/video_detail/42"))
        assertFalse(DeepLinkHandler.handleUrl(context, "not a link"))
        assertNull(next())
    }
}
