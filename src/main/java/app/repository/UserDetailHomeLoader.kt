/*
 * Loads one tab of a user's detail page, stores the returned profile on the repository, and maps
 * it to page data. For the current external user, the result passes through a combining step with
 * the tab.
 */
package app.repository

import android.util.Log
import app.mapper.UserDetailMapper
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDetailHomeDto

/** 拉某个 tab 的内容页。 */
suspend fun UserDetailRepository.loadHome(userId: Long, tab: Int): Result<UserDetailPageData> =
    runCatching {
        val resp = api.userDetailHome(userId, tab)
        // A wrong payload type throws here, and runCatching catches it as a failure.
        val data = unwrapResponse(resp, "user detail home") as UserDetailHomeDto

        loadedProfile = data.profile
        val pageData = UserDetailMapper.toDetailPageData(data)
        if (isCurrentExternalUser(userId)) UserDetailCombineSuspend(pageData, this, tab)()
        else pageData
    }.onFailure { Log.w("UserDetailRepo", "loadHome($userId) 失败: ${it.message}") }
