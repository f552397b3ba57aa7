/*
 * Sends a follow or unfollow request for a user and returns the server's follow state. Errors are
 * logged and returned as a failed Result.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserFollowState
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowRequest

/**
 * `isFollow=true` → 关注 / `false` → 取关
 * 返回 [UserFollowState]：服务端返回的"是否已关注"+最新粉丝数。
 */
suspend fun toggleFollow(
    repo: UserDetailRepository,
    userId: Long,
    isFollow: Boolean,
): Result<UserFollowState> = runCatching {
    val resp = repo.api.userFollow(FollowRequest(targetUserId = userId, follow = isFollow))
    val folloDto = unwrapResponse(resp, "user follow")
    // The state comes from the response, not from isFollow, so it shows what the server recorded.
    UserFollowState(
        isFollowing = folloDto.isFollowing,
        followersCount = folloDto.followersCount,
    )
}.onFailure {
    Log.w("UserDetailRepo", "toggleFollow($userId,$isFollow) 失败: ${it.message}")
}
