package app.filter3

/**
 * User-intent action that validates login, permission, and watch-time gates before opening the editor.
 */
class OpenEditorAction(
    private val presenter: ReviewPresenter,
) {
    /** Opens the editor or emits the required authentication, permission, or watch-time state. */
    suspend fun run() {
        if (!presenter.repo.isLoggedIn()) {
            presenter.attachedView?.showLoginRequired()
            return
        }
        // A missing head does not block the editor; only canReview false does.
        presenter.head
            ?.takeIf { !it.canReview }
            ?.let {
                presenter.attachedView?.showReviewForbidden()
                return
            }
        // Without a rating, 1200 seconds (20 minutes) must be watched before reviewing.
        if (
            presenter.ratingState.myStars <= 0 &&
            presenter.watchedSeconds() < 1200L
        ) {
            // 20 is the 1200-second gate expressed in minutes.
            presenter.attachedView?.showWatchGate(20)
            return
        }
        presenter.attachedView?.openEditor(
            ReviewEditorArgs(
                stars = presenter.ratingState.myStars,
                content = presenter.head?.myReview?.content.orEmpty(),
                myReview = presenter.head?.myReview,
                contentMax = presenter.head?.contentMax ?: 1000,
            ),
        )
    }
}
