/*
 * Loads one page of a user's ratings, mapping each with the repository's loadedProfile, and
 * reports whether more pages remain; errors are logged and returned as failures.
 */
package app.repository

import android.util.Log
import app.mapper.UserDetailMapper
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailListPage
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem

internal suspend fun UserDynamicRepository.loadMoreRatings(
    userId: Long,
    pageIndex: Int,
    pageSize: Int,
): Result<UserDetailListPage<UserRatingItem>> = runCatching {
    val resp = api.ratingByUser(userId, pageIndex, pageSize)
    val dto = resp.unwrapResponse("rating by-user")
    // With pageIndex 2, pageSize 20, 20 items and total 40, hasMore is false because 2*20 is not
    // below 40; a short page is always false.
    UserDetailListPage(
        items = dto.data.map { UserDetailMapper.toRatingItem(it, loadedProfile) },
        hasMore = dto.data.size >= pageSize && pageIndex * pageSize < dto.total,
    )
}.onFailure { Log.w("UserDetailRepo", "loadMoreRatings($userId,p$pageIndex) 失败: ${it.message}") }
