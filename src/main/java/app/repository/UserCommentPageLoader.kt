/*
 * Loads one page of a user's comment dynamics. When the target is the current external user, the
 * page comes from `fetchCommentMy`. Otherwise it is fetched by user id from the API, unwrapped,
 * cast to the page DTO and mapped. Any failure, including a failed cast, is logged as a warning
 * and returned in the Result.
 */
package app.repository

import android.util.Log
import app.mapper.UserDetailMapper
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailListPage
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDynamicPageDto

internal class UserCommentPageLoader(
    private val source: UserDetailRepository,
    private val targetId: Long,
    private val pageIndex: Int,
    private val limit: Int,
) {
    suspend fun loadMoreDynamics(): Result<UserDetailListPage<UserDynamicItem>> = runCatching {
        if (source.isCurrentExternalUser(targetId)) {
            // `fetchCommentMy` returns a pair, and only its first element, the page, is used here.
            source.fetchCommentMy(pageIndex, limit).first
        } else {
            val dto: UserDynamicPageDto = source.unwrapResponse(
                source.api.commentByUser(targetId, pageIndex, limit),
                "comment by-user",
            ) as UserDynamicPageDto
            UserDetailListPage(dto.list.map(UserDetailMapper::toDynamicItem), dto.hasMore)
        }
    }.onFailure { Log.w("UserDetailRepo", "loadMoreDynamics($targetId,p$pageIndex) 失败: ${it.message}") }
}
