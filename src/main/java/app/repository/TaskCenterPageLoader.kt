/*
 * Loads the task-center page and keeps it in the repository's pageData, so later calls reuse it
 * unless forceRefresh is set. Holding requestLock makes concurrent callers wait and then reuse the
 * page stored by the first caller instead of sending a second request. Errors become a failed
 * Result and are logged.
 */
package app.repository

import android.util.Log
import app.mapper.TaskDtoMapper
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import kotlinx.coroutines.sync.withLock

class TaskCenterPageLoader(
    private val repository: TaskCenterRepository,
    private val forceRefresh: Boolean,
) {
    suspend fun loadPage(): Result<TaskCenterPageData> =
        runCatching {
            repository.requestLock.withLock {
                // A forced refresh ignores the cached page without clearing it.
                val cached = if (forceRefresh) null else repository.pageData
                if (cached != null) cached else {
                    // A blank androidId is sent as null rather than as an empty value.
                    val response = repository.api.taskCenter(repository.deviceInfo.androidId.takeIf { it.isNotBlank() })
                    val data: TaskCenterPageDto = unwrapResponse(response, "task center failed")
                    // pageData is set only after mapping succeeds, so a failed request keeps the
                    // previous page.
                    TaskDtoMapper.toTaskCenterPage(data).also { repository.pageData = it }
                }
            }
        }.also { result ->
            result.onFailure { e -> Log.w("TaskCenterRepo", "loadPage 失败: ${e.message}") }
        }
}
