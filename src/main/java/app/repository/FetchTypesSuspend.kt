/*
 * Loads the reservation categories and maps each DTO to a Category. A response that failed or has
 * no data becomes a failed Result, which is logged.
 */
package app.repository

import android.util.Log
import app.comingsoon.Category
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationTypeItemDto

/**
 * fetchTypes 内部挂起
 */
internal suspend fun ContentRepository.fetchTypes(): Result<List<Category>> =
    runCatching {
        val resp = api.reservationTypes()
        // Data is kept only when the response reports success. Otherwise this throws with the
        // server message, or a default message if there is none.
        val wrapper = resp.data?.takeIf { resp.isSuccess }
            ?: throw ServerErrorException(resp.msg ?: "reservation types failed")
        // typeName 为空时补空串
        wrapper.types.map { dto: ReservationTypeItemDto ->
            Category(
                id = dto.typeId,
                name = dto.typeName.orEmpty(),
                count = dto.count
            )
        }
    }.onFailure { Log.w("ComingSoonRepo", "fetchTypes 失败: " + it.message) }
