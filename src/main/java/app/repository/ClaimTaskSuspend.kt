/*
 * Claims a task on the server, then adds the earned coins to the cached task-center page and
 * stores the updated page. Any failure, whether from the server or from the local update, becomes
 * a failed Result and is logged.
 */
package app.repository

import app.source.ClaimOutcome
import app.source.TaskCenterOps
import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import kotlinx.coroutines.sync.withLock

/**
 * claimTask 内部挂起
 */
internal suspend fun TaskCenterRepository.claimTask(taskId: String): Result<ClaimOutcome> =
    runCatching {
        // A blank device id is sent as null, so the claim goes without the X-Device-ID header.
        val deviceId = deviceInfo.androidId.let { if (it.isBlank()) null else it }
        val resp = api.taskDailyClaim(taskId, deviceId)
        val earnedCoins = unwrapResponse(resp, errorMsg = "claim failed").earnedCoins
        // Only the cached-page update runs under the lock; the network call stays outside it.
        requestLock.withLock {
            val page = pageData ?: throw TaskCenterError.DataNotLoaded
            val outcome = TaskCenterOps.claimTask(page, taskId, earnedCoins).getOrThrow()
            pageData = outcome.page
            outcome
        }
    }.onFailure { Log.w("TaskCenterRepo", "claimTask 失败: " + it.message) }
