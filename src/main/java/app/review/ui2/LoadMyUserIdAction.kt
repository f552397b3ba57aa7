/*
 * Reads the first value emitted by the session store's quaternaryUserFlow as the user id, then
 * re-renders the presenter.
 */
package app.review.ui2

import kotlinx.coroutines.flow.first

/** 取本人 userId 并刷新界面。 */
internal class LoadMyUserIdAction(private val presenter: ReviewDetailPresenter) {
    suspend operator fun invoke() {
        presenter.myUserId = presenter.repository.sessionStore.quaternaryUserFlow.first() as Long?
        presenter.renderState()
    }
}
