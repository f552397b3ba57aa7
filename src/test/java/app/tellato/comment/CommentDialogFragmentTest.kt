package app.tellato.comment

import android.os.Looper
import androidx.core.os.bundleOf
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-drama comment sheet: injected through its Hilt base, it loads the video's first page and shows the rows and the server's count. */
@RunWith(RobolectricTestRunner::class)
class CommentDialogFragmentTest {

    @Test
    fun sheetShowsTheVideosCommentsAndCount() {
        val asked = mutableListOf<Any?>()
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name != "videoCommentList") throw IOException("offline")
            asked.addAll(args.take(2))
            ApiResponse(1, null, VideoCommentPageDto(listOf(VideoCommentDto(id = 1, content = "c1"), VideoCommentDto(id = 2, content = "c2")), totalCount = 12))
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        val sheet = CommentDialogFragment().apply { arguments = bundleOf("video_id" to 5L, "comment_count" to 3) }
        sheet.show(host.supportFragmentManager, "short_drama_comment_sheet")
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sheet.commentAdapter.itemCount == 2) break
            Thread.sleep(20)
        }
        assertEquals(listOf<Any?>(5L, 1), asked)
        assertEquals(listOf(1, 2), sheet.commentAdapter.currentList.map { it.comment.id })
        assertEquals(host.getString(R.string.comment_title, "12"), sheet.binding!!.commentTitle.text.toString())
    }
}
