/*
 * Opens the user's collection when the repository reports a valid session and the login screen
 * otherwise; if no view is attached, nothing happens.
 */
package app.playlistui

import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareContract

internal suspend fun playlistSquareMyCollectionCoroutine(presenter: PlaylistSquarePresenter): Unit {
    if (presenter.repo.hasValidSession()) {
        (presenter.attachedView as? PlaylistSquareContract.View)?.openMyCollection()
    } else {
        (presenter.attachedView as? PlaylistSquareContract.View)?.navigateToLogin()
    }
}
