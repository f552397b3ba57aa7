/*
 * Loads a further page of a user's barrage items; the current external user goes through
 * fetchDanmakuMy, others are unwrapped, mapped and given hasMore, and any error is logged and
 * returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.UserDetailMapper
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailListPage
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserBarragePageDto

/** 分页追加弹幕：当前用户走自己的弹幕接口，其他用户走 danmakuByUser。 */
internal suspend fun UserDetailRepository.loadMoreBarrages(userId: Long, page: Int, pageSize: Int): Result<UserDetailListPage<UserBarrageItem>> =
    runCatching {
        if (isCurrentExternalUser(userId)) {
            // Only the first element of the returned pair is used.
            fetchDanmakuMy(page, pageSize).first
        } else {
            val dto: UserBarragePageDto = unwrapResponse(api.danmakuByUser(userId, page, pageSize), "danmaku by-user") as UserBarragePageDto
            val items = dto.data.map { UserDetailMapper.toBarrageItem(it) }
            // 本页不满或已取到总数时不再有更多
            val hasMore = !(dto.data.size < pageSize || page * pageSize >= dto.total)
            UserDetailListPage(items = items, hasMore = hasMore)
        }
    }.onFailure { t -> Log.w("UserDetailRepo", "loadMoreBarrages($userId,p$page) 失败: ${t.message}") }
