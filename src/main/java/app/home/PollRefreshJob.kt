/*
 * Refetches the presenter's channels on every invocation.
 */
package app.home

class PollRefreshJob(
    private val presenter: HomePresenter,
) {
    suspend operator fun invoke() {
        presenter.fetchChannels()
    }
}
