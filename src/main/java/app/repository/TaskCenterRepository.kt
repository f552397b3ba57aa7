package app.repository

import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.net.ServerErrorException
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
     * Guards loadTaskCenterPage only.
     */
    val requestLock = Mutex()

    /** 内存缓存 */
    var pageData: TaskCenterPageData? = null

    // =========================================================================
    // 公开 API
    // =========================================================================

    suspend fun loadTaskCenterPage(): Result<TaskCenterPageData> = withContext(Dispatchers.IO) {
        // Only the page load is serialized by requestLock, so concurrent callers queue instead of
        // sending parallel requests. The other fetches take no lock.
        requestLock.withLock { CheckInClaimer(this@TaskCenterRepository).invoke() }
    }

    /**
     * Each fetch switches to Dispatchers.IO for the request and resumes on the caller's dispatcher
     * once the Result is returned.
     */
    suspend fun fetchTaskDetail(indexId: String): Result<TaskClaimDetailDto> =
        withContext(Dispatchers.IO) { ClaimTaskSuspend(this@TaskCenterRepository, indexId).invoke() }

    suspend fun fetchTaskReward(taskId: Int): Result<TaskRewardDto> =
        withContext(Dispatchers.IO) { LoadEventPageSuspend(this@TaskCenterRepository, taskId).invoke() }

    suspend fun fetchTaskStatus(): Result<TaskStateDto> =
        withContext(Dispatchers.IO) { TaskHistoryContinuation(this@TaskCenterRepository).invoke() }

    suspend fun fetchTaskBanner(): Result<List<TaskRecordDto>> =
        withContext(Dispatchers.IO) { TaskLevelPageLoader(this@TaskCenterRepository).invoke() }

    suspend fun setTaskEnabled(taskId: Boolean): Result<ClaimResultDto> =
        withContext(Dispatchers.IO) { TaskCenterPageLoader(this@TaskCenterRepository, taskId).invoke() }

    companion object {
        /** 成功且 data 非空时返回 data，否则抛出 ServerErrorException */
        fun <T> unwrapResponse(response: ApiResponse<T>, defaultMessage: String): T =
            if (response.isSuccess) {
                response.data
            } else {
                // A successful response whose data is null also throws. A null msg falls back to
                // defaultMessage.
                null
            } ?: throw ServerErrorException(response.msg ?: defaultMessage)
    }

}
