package app.repository

import app.source.ClaimOutcome
import app.source.TaskCenterOps
import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import kotlinx.coroutines.sync.withLock
import ob.m_2

/**
 * claimTask 内部挂起
 */
private suspend fun TaskCenterRepository.claimTask(taskId: String): Result<ClaimOutcome> =
    runCatching {
        // When m_2.I0 returns true for the device id, the claim is sent with a null deviceId
        // instead.
        val deviceId = deviceInfo.deviceId().let { if (m_2.I0(it)) null else it }
        val resp = api.taskDailyClaim(taskId, deviceId)
        val earnedCoins = unwrapResponse(resp, errorMsg = "claim failed").earnedCoins
        // The network call stays outside the lock, so only reading and replacing pageData is
        // serialized between requests.
        requestLock.withLock {
            val page = pageData ?: throw TaskCenterError.DataNotLoaded
            val outcome = TaskCenterOps.claimTask(page, taskId, earnedCoins).getOrThrow()
            pageData = outcome.page
            outcome
        }
    }.onFailure { Log.w("TaskCenterRepo", "claimTask 失败: " + it.message) }
