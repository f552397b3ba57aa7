/*
 * Loads this channel's data without forcing a refresh; invoke returns nothing.
 */
package app.home.channel

internal class LoadChannelBanner(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        presenter.repo.getChannelData(presenter.channelId, forceRefresh = false)
    }
}
