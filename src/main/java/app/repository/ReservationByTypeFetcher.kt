/*
 * Fetches reservations of one type, maps them into a page model using the requested size, and logs
 * and wraps any failure in the Result.
 */
package app.repository

import android.util.Log
import app.mapper.toReservationPage
import app.net.ServerErrorException

/**
 * 按类型拉取预约列表；请求不成功或无数据时以 [ServerErrorException] 失败，失败时记录日志。
 */
suspend fun ReservationByTypeFetcher(repo: ContentRepository, typeId: Int, size: Int, lastId: Int) = runCatching {
    val resp = repo.api.reservationByType(typeId, size, lastId)
    val dto = (if (resp.isSuccess) resp.data else null)
        ?: throw ServerErrorException(resp.msg ?: "reservation by-type failed")
    toReservationPage(dto, size)
}.onFailure { e -> Log.w("ComingSoonRepo", "fetchByType(t$typeId,p$size) 失败: ${e.message}") }
