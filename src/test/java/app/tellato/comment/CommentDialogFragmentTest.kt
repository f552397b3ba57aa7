/*
 * Drives the short-drama comment sheet in a Robolectric SettingsActivity host, with the Hilt
 * singleton's ApiService provider replaced by a proxy. The first test shows that the sheet asks
 * for the list page of the given video and renders the server's rows and total. The second test
 * signs in a user through the session store, opens the input bar, sends a padded text and checks
 * the trimmed post and the new row. Because the component and the session store are shared, the
 * API is swapped before the host is built, and the session is cleared after every test.
 */
package app.tellato.comment

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import androidx.core.os.bundleOf
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPostRequest
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-drama comment sheet: injected through its Hilt base, it loads the video's first page and shows the rows and the server's count. */
@RunWith(RobolectricTestRunner::class)
class CommentDialogFragmentTest {

    /**
     * The second test writes a signed-in session; clearing it keeps later tests from starting
     * signed in.
     */
    @After
    fun signOut() = runBlocking<Unit> { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }

    @Test
    fun sheetShowsTheVideosCommentsAndCount() {
        val asked = mutableListOf<Any?>()
        // Every method but videoCommentList throws IOException, so any other request the sheet
        // makes meets a network failure and not a crash in the proxy.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name != "videoCommentList") throw IOException("offline")
            // Keeps the first two arguments of the list call, which the assertion expects to be
            // the video id and the page number.
            asked.addAll(args.take(2))
            // The total of 12 differs from the comment_count argument of 3, so the title check
            // shows which of the two the sheet displays.
            ApiResponse(1, null, VideoCommentPageDto(listOf(VideoCommentDto(id = 1, content = "c1"), VideoCommentDto(id = 2, content = "c2")), totalCount = 12))
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        val sheet = CommentDialogFragment().apply { arguments = bundleOf("video_id" to 5L, "comment_count" to 3) }
        sheet.show(host.supportFragmentManager, "short_drama_comment_sheet")
        // Polls up to 200 times, about four seconds in all, running main-looper work until the
        // adapter holds both rows; it falls through on timeout and lets the assertions report it.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sheet.commentAdapter.itemCount == 2) break
            Thread.sleep(20)
        }
        // Video 5 and page 1: the sheet opens on the first page of the video in its arguments.
        assertEquals(listOf<Any?>(5L, 1), asked)
        assertEquals(listOf(1, 2), sheet.commentAdapter.currentList.map { it.comment.id })
        // The title is built from the server's 12 as a string, not from the comment_count of 3
        // passed in the arguments.
        assertEquals(host.getString(R.string.comment_title, "12"), sheet.binding!!.commentTitle.text.toString())
    }

    @Test
    fun portraitSheetInputOpensOnTapAndPostsAMainComment() {
        val posted = mutableListOf<VideoCommentPostRequest>()
        // The list comes back empty. A post is recorded and answered with comment 9, which carries
        // the posted content back, so the new row shows what the sheet sent.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            when (m.name) {
                "videoCommentList" -> ApiResponse(1, null, VideoCommentPageDto(emptyList(), totalCount = 0))
                "videoCommentPost" -> ApiResponse(1, null, VideoCommentDto(id = 9, content = (args[0] as VideoCommentPostRequest).also { posted += it }.content))
                else -> throw IOException("offline")
            }
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // Marks user 7 as signed in before the host is built, so the sheet opens with a session.
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L } }
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val sheet = CommentDialogFragment().apply { arguments = bundleOf("video_id" to 5L) }
        sheet.show(host.supportFragmentManager, "short_drama_comment_sheet")
        // One idle pass lets the sheet create its view, so binding is set before the input bar is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val bar = sheet.binding!!.commentInputBar.binding

        // Tapping the placeholder is what opens the edit field and the send button; the loop that
        // follows waits for the edit field to show.
        bar.inputPlaceholder.performClick()
        idleUntil { bar.inputEdit.isShown }
        assertTrue(bar.inputEdit.isShown && bar.inputSend.isShown)
        bar.inputEdit.setText(" new one ")
        bar.inputSend.performClick()
        idleUntil { sheet.commentAdapter.itemCount == 1 }
        // Surrounding spaces are trimmed before posting, and the post targets the sheet's video 5.
        assertEquals(listOf(VideoCommentPostRequest(5L, "new one")), posted)
        assertEquals("new one", sheet.commentAdapter.currentList.single().comment.content)
        // After a post the input bar closes again.
        assertTrue(!bar.inputEdit.isShown)
    }

    /**
     * The same bounded poll as in the first test: at most 200 passes of 20 ms, returning as soon
     * as done holds, or silently when the passes run out.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
