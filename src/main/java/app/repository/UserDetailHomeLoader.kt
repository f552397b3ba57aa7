package app.repository

import android.util.Log
import app.mapper.UserDetailMapper
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import qb.C_2

/** 拉某个 tab 的内容页。 */
suspend fun UserDetailRepository.loadHome(userId: Long, tab: Int): Result<UserDetailPageData> =
    runCatching {
        val resp = api.userDetailHome(userId, tab)
        val data = unwrapResponse(resp, "user detail home")

        // Stored before mapping, so it stays updated even if a later step throws.
        profile = data.profile
        val pageData = UserDetailMapper.toDetailPageData(data)
        // Only the current user's page is enriched for the tab.
        if (isCurrentUser(userId)) C_2.i { enrichPageData(pageData, tab) }
        else pageData
    }.onFailure { Log.w("UserDetailRepo", "loadHome($userId) 失败: ${it.message}") }
