/*
 * Loads the task-center level page, unwraps the response with a fixed failure message and maps it
 * through TaskDtoMapper; failures are logged and kept in the Result.
 */
package app.repository

import android.util.Log
import app.mapper.TaskDtoMapper
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskLevelPageDto

class TaskLevelPageLoader(private val repo: TaskCenterRepository) {

    /** 加载任务中心等级页。 */
    suspend fun loadLevelPage() = runCatching {
        val response = repo.api.taskLevel()
        TaskDtoMapper.toLevelPage(unwrapResponse<TaskLevelPageDto>(response, "task level failed"))
    }.onFailure { Log.w("TaskCenterRepo", "loadLevelPage 失败: " + it.message) }
}
