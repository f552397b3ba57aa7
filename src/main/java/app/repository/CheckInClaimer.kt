/*
 * Claims the check-in reward through the API, then applies the earned coins to the repository's
 * cached page under its request lock and stores the new page; failures are logged and returned as
 * a failed Result.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import kotlinx.coroutines.sync.withLock
import app.source.CheckInOutcome
import app.source.TaskCenterOps

/**
 * 签到领取 Claimer。
 *
 * 在 Repository 的 [requestLock] 下读取并更新 [pageData]。
 */
class CheckInClaimer(private val outer: TaskCenterRepository) {

    /**
     * 领签到奖励。
     */
    suspend fun claim(): Result<CheckInOutcome> = runCatching {
        val resp = outer.api.taskCheckIn()
        val dto = unwrapResponse(resp, "check-in failed")
        val earnedCoins = dto.earnedCoins
        // The lock is taken only after the network call, so a missing page fails after the claim
        // was already sent.
        outer.requestLock.withLock {
            val data = outer.pageData ?: throw TaskCenterError.DataNotLoaded
            val outcome = TaskCenterOps.checkIn(data, earnedCoins)
            outer.pageData = outcome.page
            outcome
        }
    }.onFailure { e -> Log.w("TaskCenterRepo", "claimCheckIn 失败: ${e.message}") }
}
