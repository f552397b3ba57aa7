/*
 * Follows or unfollows a user, sending users without a session to login.
 */
package app.jalriza

import app.util3.AppUtils

internal suspend fun FollowToggle(presenter: JalriZaPresenter, userId: Long, follow: Boolean) {
    if (!presenter.repository.checkSession()) {
        presenter.attachedView?.navigateToLogin()
        return
    }
    // The local state is flipped before the request; if the request fails, it is set back to
    // !follow and the error is shown.
    presenter.updateFollow(userId, follow)
    presenter.interactionRepository.updateVideoFlag(userId, follow).fold(
        onSuccess = { result ->
            presenter.attachedView?.showFollowToast(result.isOn)
        },
        onFailure = { error ->
            presenter.updateFollow(userId, !follow)
            presenter.attachedView?.showError(AppUtils.getErrorMessage(error))
        },
    )
}
