/*
 * Loads this channel's extra list without forcing a refresh.
 */
package app.home.channel

internal class LoadChannelFeed(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        presenter.repo.getExtraList(presenter.channelId, forceRefresh = false)
    }
}
