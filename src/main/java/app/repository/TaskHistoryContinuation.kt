/*
 * Loads one page of task history, unwraps the response and maps it, with failures caught into the
 * Result and logged.
 */
package app.repository

import android.util.Log
import app.mapper.TaskDtoMapper
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskHistoryPageDto

suspend fun loadHistoryPage(repo: TaskCenterRepository): Result<HistoryPageData> = runCatching {
    val resp = repo.api.taskHistory(null, 30)
    val dto = unwrapResponse<TaskHistoryPageDto>(resp, "task history failed")
    // Mapping errors are also caught.
    TaskDtoMapper.toHistoryPage(dto)
}.onFailure { Log.w("TaskCenterRepo", "loadHistoryPage 失败: ${it.message}") }
