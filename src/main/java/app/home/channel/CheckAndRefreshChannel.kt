/*
 * Runs follow updates once and merges them only if runOnce returns true.
 */
package app.home.channel

internal class CheckAndRefreshChannel(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        if (presenter.followUpdatesRepo.runOnce()) {
            presenter.mergeFollowUpdates()
        }
    }
}
