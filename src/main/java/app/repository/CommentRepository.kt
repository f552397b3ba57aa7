/*
 * Suspend wrappers for comment operations that move each network call onto Dispatchers.IO and hand
 * it to a helper, passing this repository along when the helper needs its api or session store.
 * Login state and avatar come from the first value of the session store's primaryUserFlow.
 * withUniqueNoticeIds rewrites notice ids so that they cannot collide with regular comments.
 * requireData unwraps an ApiResponse, or throws ServerErrorException when it failed or carried no
 * data.
 */
package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.net.ServerErrorException
import app.ui.OptionalUrlResolver
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import javax.inject.Inject
import app.repository.postComment as postCommentCall
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class CommentRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
    val sessionStore: UserPrefsStore,
    val titleApi: TitleApi,
) {

    @JvmName("loadComments")
    suspend fun loadComments(
        videoId: Long,
        page: Int,
        pageSize: Int,
        sort: VideoCommentSort,
        keyword: String?,
    ) = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO so a caller on the main thread is not blocked, and the return
        // type is whatever loadCommentsFetch returns.
        loadCommentsFetch(videoId, page, pageSize, sort, keyword)
    }

    @JvmName("loadReplies")
    suspend fun loadReplies(
        commentId: Int,
        page: Int,
        pageSize: Int,
        refresh: Boolean,
    ) = withContext(Dispatchers.IO) {
        loadRepliesFetch(refresh, commentId, page, pageSize)
    }

    @JvmName("postComment")
    suspend fun postComment(
        videoId: Long,
        content: String,
        parentCommentId: Int?,
        pageSource: String?,
    ) = withContext(Dispatchers.IO) {
        // The import alias names the top-level app.repository.postComment, so this call does not
        // resolve to the member postComment it sits in.
        postCommentCall(videoId, content, parentCommentId, pageSource)
    }

    suspend fun isLoggedIn(): Boolean {
        // first() reads the current value and stops collecting, so a null profile counts as logged
        // out.
        val profile = sessionStore.primaryUserFlow.first() as UserProfile?
        return profile?.isLoggedIn == true
    }

    suspend fun getAvatar(): String? {
        // With no profile, resolveUrl receives a null avatar.
        val profile = sessionStore.primaryUserFlow.first() as UserProfile?
        return OptionalUrlResolver.resolveUrl(profile?.avatar)
    }

    @JvmName("reportComment")
    suspend fun reportComment(
        commentId: Int,
        reason: VideoCommentReportReason,
        detail: String?,
        isExternalSource: Boolean,
    ) = withContext(Dispatchers.IO) {
        ReportCommentAction(commentId, reason, detail, isExternalSource, this@CommentRepository).invoke()
    }

    @JvmName("postCommentLike")
    suspend fun postCommentLike(
        commentId: Int,
        isLike: Boolean,
        videoId: Int,
        isExternalSource: Boolean,
    ) = withContext(Dispatchers.IO) {
        // CommentLikeCall takes its arguments in a different order from this method's parameters,
        // so keep them matched by name when editing.
        CommentLikeCall(this@CommentRepository, commentId, isExternalSource, isLike, videoId).fetch()
    }

    fun withUniqueNoticeIds(page: VideoCommentPage): VideoCommentPage {
        // For example, a notice with id 42 becomes -1_000_042 and one with id -5 becomes
        // -1_000_005, while regular comments keep their ids.
        val items = page.items.map { item ->
            if (item.isNotice) {
                // Notices are moved to negative ids far away from regular comment ids.
                item.copy(id = -(abs(item.id) + 1_000_000), canReply = false)
            } else {
                item
            }
        }
        return page.copy(items = items)
    }

    fun <T> requireData(response: ApiResponse<T>): T {
        // Data counts only when isSuccess is true, so a success with null data still throws.
        val data = response.data?.takeIf { response.isSuccess }
        // The fixed fallback text is used when the server sends no message.
        return data ?: throw ServerErrorException(response.msg ?: "评论请求失败")
    }
}
