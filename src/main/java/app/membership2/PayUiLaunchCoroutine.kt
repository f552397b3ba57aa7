package app.membership2

import app.membership.MembershipRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The cast throws ClassCastException unless the repository is a MembershipRepository.
 */
suspend fun CoroutineScope.payUiLaunch(presenter: MembershipPresenter) = async {
    (presenter.repo as MembershipRepository).fetchPlans()
}.also {
    // Runs while fetchPlans is in flight, and only when the user is logged in.
    if (presenter.isLoggedIn) {
        presenter.loadUserAndStatus()
    }
}.await()
