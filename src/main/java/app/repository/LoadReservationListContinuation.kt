/*
 * Fetches one page of reservations and maps each item with the current time. A failed status or
 * missing data throws, and runCatching turns that into a logged Result.failure.
 */
package app.repository

import android.util.Log
import app.mapper.DtoMapper
import app.model.MyCollectionPage
import app.net.ServerErrorException

suspend fun MyCollectionRepository.loadReservationList(
    page: Int,
    pageSize: Int,
): Result<MyCollectionPage> =
    runCatching {
        val resp = api.myReservationList(page, pageSize)
        val data = resp.data?.takeIf { resp.isSuccess } ?: throw ServerErrorException(resp.msg ?: "reservation list failed")
        // Time is taken once in fractional seconds, so 1500 ms gives 1.5, and every item shares
        // it.
        val nowSec = System.currentTimeMillis() / 1000.0
        MyCollectionPage(
            items = data.list.map { DtoMapper.toReservationItem(it, nowSec) },
            hasMore = data.hasMore,
        )
    }.onFailure { Log.w("MyCollectionRepo", "loadReservationList(p$page) 失败: ${it.message}") }
