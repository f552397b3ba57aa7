/*
 * Fetches one page of comments on the IO dispatcher and returns it as a Result. A non-null titleId
 * sends the request to the title endpoint, and the mapped page then goes through
 * withUniqueNoticeIds. Otherwise the video endpoint is called by videoId and its mapped page is
 * returned unchanged. Any exception from either branch becomes a failed Result and is logged
 * rather than thrown.
 */
package app.repository

import android.util.Log
import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    suspend fun CommentRepository.loadCommentsFetch(
        videoId: Long,
        page: Int,
        pageSize: Int,
        sort: VideoCommentSort,
        titleId: String?,
    ): Result<VideoCommentPage> = withContext(Dispatchers.IO) {
        runCatching {
            // titleId takes precedence: when it is set, videoId is ignored and both requests ask
            // for nested = 1.
            if (titleId != null) {
                val response = titleApi.commentList(
                    title = titleId,
                    page = page,
                    pageSize = pageSize,
                    sort = sort.apiValue,
                    nested = 1,
                )
                withUniqueNoticeIds(DtoMapper.toCommentPage(response.unwrapResponse()))
            } else {
                DtoMapper.toCommentPage(
                    api.videoCommentList(
                        videoId = videoId,
                        page = page,
                        pageSize = pageSize,
                        sort = sort.apiValue,
                        nested = 1,
                    ).unwrapResponse()
                )
            }
        }.onFailure { error ->
            Log.e("VideoCommentRepository", "loadComments 失败: ${error.message}")
        }
    }
