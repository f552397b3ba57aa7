package app.home.channel

internal class LoadChannelFeed(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        // The returned value is dropped; forceRefresh stays false.
        presenter.homeRepo.getExtraList(presenter.channelId, forceRefresh = false)
    }
}
