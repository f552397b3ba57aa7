/*
 * Sends one cancel request for a reservation through the repository's API and reports the outcome
 * as a Result, logging any failure as a warning.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.mycollection.ReservationToggleRequest

/**
 * Cancels a reservation by toggling it with the status "cancel".
 */
internal class CancelReservationCoroutine(
    private val repository: MyCollectionRepository,
    private val reservationId: Long,
) {
    suspend fun cancel(): Result<Unit> = runCatching {
        val resp = repository.api.reservationToggle(
            ReservationToggleRequest(
                videoId = reservationId.toInt(),
                action = "cancel",
            ),
        )
        // An unsuccessful response becomes a failed Result carrying msg, or a fixed text when msg
        // is null.
        if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "cancel reservation failed")
    }.onFailure { Log.w("MyCollectionRepo", "cancelReservation($reservationId) 失败: ${it.message}") }
}
