/*
 * Loads one page of task events, unwraps the response and maps it to EventPageData. Failures are
 * logged and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.TaskDtoMapper
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData

/**
 * loadEventPage 内部挂起
 */
internal suspend fun TaskCenterRepository.loadEventPage(page: Int): Result<EventPageData> =
    runCatching {
        val resp = api.taskEvent(page)
        val dto = unwrapResponse(resp, "task event failed")
        TaskDtoMapper.toEventPage(dto)
    }.onFailure { Log.w("TaskCenterRepo", "loadEventPage 失败: " + it.message) }
