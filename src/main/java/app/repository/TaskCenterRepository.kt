/*
 * Exposes task-center operations as suspend functions that move to Dispatchers.IO and hand the
 * work to a helper class or a top-level call. The helpers can reach the api, deviceInfo,
 * requestLock and the pageData cache because they are public members. Each operation returns a
 * Result. unwrapResponse turns an unsuccessful or data-less ApiResponse into a
 * ServerErrorException.
 */
package app.repository

import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.net.ServerErrorException
import app.repository.claimTask as claimTaskCall
import app.source.CheckInOutcome
import app.source.ClaimOutcome
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * 任务中心 Repository — 管理任务中心数据的加载与缓存。
 */
class TaskCenterRepository @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider,
    val deviceInfo: DeviceInfo2,
) {
    /**
     * A Mutex is not reentrant, so code holding this lock must not call anything that locks it
     * again, or it will suspend forever.
     */
    val requestLock = Mutex()

    /** 内存缓存 */
    var pageData: TaskCenterPageData? = null

    // =========================================================================
    // 公开 API
    // =========================================================================

    suspend fun checkIn(): Result<CheckInOutcome> = withContext(Dispatchers.IO) {
        // CheckInClaimer takes requestLock itself, around the page update only.
        CheckInClaimer(this@TaskCenterRepository).claim()
    }

    /**
     * claimTaskCall is the imported top-level claimTask. The alias is needed because an
     * unqualified claimTask(indexId) would resolve to this member and recurse.
     */
    suspend fun claimTask(indexId: String): Result<ClaimOutcome> =
        withContext(Dispatchers.IO) { claimTaskCall(indexId) }

    suspend fun fetchTaskReward(taskId: Int): Result<EventPageData> =
        withContext(Dispatchers.IO) { loadEventPage(taskId) }

    suspend fun fetchTaskStatus(): Result<HistoryPageData> =
        withContext(Dispatchers.IO) { loadHistoryPage(this@TaskCenterRepository) }

    suspend fun fetchTaskBanner(): Result<LevelPageData> =
        withContext(Dispatchers.IO) { TaskLevelPageLoader(this@TaskCenterRepository).loadLevelPage() }

    /**
     * The enabled flag goes straight to TaskCenterPageLoader, and loadTaskCenterPage passes false.
     */
    suspend fun setTaskEnabled(enabled: Boolean): Result<TaskCenterPageData> =
        withContext(Dispatchers.IO) { TaskCenterPageLoader(this@TaskCenterRepository, enabled).loadPage() }

    /** The task-center page, the cached one when there is one. */
    @JvmName("loadTaskCenterPage")
    suspend fun loadTaskCenterPage(): Result<TaskCenterPageData> = setTaskEnabled(false)

    companion object {
        /** 成功且 data 非空时返回 data，否则抛出 ServerErrorException */
        fun <T> unwrapResponse(response: ApiResponse<T>, defaultMessage: String): T =
            if (response.isSuccess) {
                // A successful response whose data is null also reaches the elvis, so it throws
                // just like a failure.
                response.data
            } else {
                // The server msg wins, and defaultMessage is used only when msg is null. For
                // example, isSuccess=false with msg=null throws
                // ServerErrorException(defaultMessage).
                null
            } ?: throw ServerErrorException(response.msg ?: defaultMessage)
    }

}
