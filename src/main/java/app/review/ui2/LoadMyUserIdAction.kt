package app.review.ui2

/** 取本人 userId 并刷新界面。 */
internal class LoadMyUserIdAction(private val presenter: ReviewDetailPresenter) {
    /**
     * Stores the userId from the session store, then re-renders so views see it.
     */
    suspend operator fun invoke() {
        presenter.myUserId = tb.k_2.m(presenter.repository.sessionStore.userId)
        presenter.renderState()
    }
}
