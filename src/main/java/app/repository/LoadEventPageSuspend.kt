package app.repository

import androidx.compose.ui.semantics.a_2
import app.mapper.TaskDtoMapper

/**
 * loadEventPage 内部挂起
 */
private suspend fun TaskCenterRepository.loadEventPage(page: Int): Result<TaskEventPage> =
    runCatching {
        // Mapper exceptions are caught and logged the same way as network errors.
        val resp = api.taskEvent(page)
        val dto = unwrapResponse(resp, "task event failed")
        TaskDtoMapper.toEventPage(dto)
    }.onFailure { a_2.z("loadEventPage 失败: ", it.message, "TaskCenterRepo") }
