/*
 * Toggles a video's reservation optimistically. The new state is shown before the request. It is
 * then confirmed with the server's value or reverted to !reserved on failure. Without a stored
 * session, the user is sent to login and nothing changes.
 */
package app.comingsoon2

internal suspend fun toggleReserve(
    presenter: ComingSoonPresenter,
    videoId: Long,
    reserved: Boolean,
) {
    if (!presenter.repository.hasStoredSession()) {
        presenter.attachedView?.navigateToLogin()
        return
    }

    presenter.updateVideoReserve(videoId, reserved, null)

    val result = presenter.repository.toggleReservation(videoId, reserved)

    result.onSuccess { data ->
        presenter.updateVideoReserve(
            videoId = videoId,
            reserved = data.isReserved,
            releaseDate = data.serverTotal.takeUnless { it.isBlank() },
        )
        presenter.attachedView?.showReserveToast(data.isReserved)
    }

    result.onFailure {
        presenter.updateVideoReserve(videoId, !reserved, null)
        presenter.attachedView?.showReserveFailed()
    }
}
