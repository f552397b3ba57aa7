/*
 * Loads this channel's list without forcing a refresh; invoke returns nothing.
 */
package app.home.channel

internal class LoadChannelHeader(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        presenter.repo.getChannelList(presenter.channelId, forceRefresh = false)
    }
}
