package app.membership2

import app.membership.MembershipRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The cast throws ClassCastException unless the repository is a MembershipRepository.
 */
suspend fun CoroutineScope.payUiLaunch(presenter: MembershipPresenter) = async {
    (presenter.repository as MembershipRepository).fetchPlans()
}.also {
    // Runs while fetchPlans is in flight, and only once the agreement is accepted.
    if (presenter.agreementAccepted) {
        presenter.fetchMembershipData()
    }
}.await()
