package app.home.channel

import app.repository.ContentRepository
import app.repository.VideoInteractionRepository

/** Kind 0 maps the video flag result to its state, any other kind the reservation result. */
suspend fun flagSuspendLambda(
        kind: Int,
        repository: Any,
        videoId: Long,
        flag: Boolean
    ): Result<Any> {
        // Failures pass through unchanged. Only a successful result is mapped to its on or
        // reserved state.
        return when (kind) {
    0 -> {
        (repository as VideoInteractionRepository).updateVideoFlag(videoId, flag).map { it.isOn }
    }
    else -> {
        repository as ContentRepository
        repository.toggleReservation(videoId, flag).map { it.isReserved }
    }
        }
    }
