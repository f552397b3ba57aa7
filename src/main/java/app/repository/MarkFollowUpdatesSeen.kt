/*
 * Marks followed updates as seen for the signed-in user and returns the server's seen time as a
 * Long inside a Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import kotlinx.coroutines.flow.first

/**
 * POST video/collect/updates/seen:先取最新 ids(未登录则失败),返回 seen_at;
 * 服务端成功但未返回 seen_at 时为 0。
 */
suspend fun RewardPoller.markFollowUpdatesSeen() = runCatching {
    // Reads only the first userIds value and stores it; null means signed out and stops before any
    // request is sent.
    currentUserId = userIds.first() as Long?
    currentUserId ?: throw IllegalArgumentException("未登录不调 W3")
    val __resp = api.videoCollectUpdatesSeen()
    val dto = __resp.data.takeIf { __resp.isSuccess }
    // On a non-success reply dto is null whatever data holds, so the server message, or a fixed
    // text, is thrown.
    dto?.seenAt ?: if (__resp.isSuccess) 0L else throw ServerErrorException(
        __resp.msg ?: "mark follow updates seen failed"
    )
}.onFailure { e ->
    Log.w("FollowUpdatesRepo", "POST video/collect/updates/seen 失败: " + e.message)
}
