/*
 * Feeds CommentRepository with proxy implementations of both ApiService and TitleApi. Both log
 * each call as the method name plus its arguments, and both return the same page: a notice with id
 * 42 and a comment with id 7. The log entry shows which source loadComments chose, and the ids
 * show how notices were remapped.
 */
package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Comment lists: a title goes to the title source, whose notices get ids apart from comments. */
@RunWith(RobolectricTestRunner::class)
class CommentRepositoryTest {
    private val calls = mutableListOf<String>()
    private val page = ApiResponse(1, null, VideoCommentPageDto(listOf(VideoCommentDto(id = 42, isNotice = true), VideoCommentDto(id = 7)), totalCount = 2))

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + args.dropLast(1)
            page
        } as T

    private val repo by lazy {
        val context = RuntimeEnvironment.getApplication()
        CommentRepository(ServiceProvider(context, Moshi.Builder().build()), fake<ApiService>(), UserPrefsStore(context), fake<TitleApi>())
    }

    @Test
    fun titleSourceMovesNoticeIdsAndDropsTheirReply() = runBlocking {
        // A non-null title routes the request to TitleApi.
        val items = repo.loadComments(5L, 2, 10, VideoCommentSort.HOT, "三体").getOrThrow().items

        // TitleApi.commentList receives the title instead of the video id, HOT sent as hot, and a
        // trailing 1.
        assertEquals(listOf("commentList[三体, 2, 10, hot, 1]"), calls)
        // The notice's id 42 becomes -1000042, that is -(1000000 + 42); the plain comment keeps id
        // 7.
        assertEquals(listOf(-1000042, 7), items.map { it.id })
        // The moved notice cannot be replied to, while the comment can.
        assertEquals(listOf(false, true), items.map { it.canReply })
    }

    @Test
    fun withoutTitleTheVideoListIsUsedAsIs() = runBlocking {
        // With a null title, ApiService.videoCommentList is called with video id 5 and LATEST sent
        // as latest.
        val items = repo.loadComments(5L, 1, 10, VideoCommentSort.LATEST, null).getOrThrow().items

        assertEquals(listOf("videoCommentList[5, 1, 10, latest, 1]"), calls)
        // Ids are not changed on this path; the notice keeps 42.
        assertEquals(listOf(42, 7), items.map { it.id })
    }
}
