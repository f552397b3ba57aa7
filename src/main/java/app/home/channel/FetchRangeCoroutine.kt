package app.home.channel

/**
 * The page size here is fixed at 8, while fetchItems uses 10.
 */
private suspend fun ChannelViewModel.fetchRange(rangeStart: Int, rangeEnd: Int): Result<List<HomeContentItem>> {
    return this.repo.fetchPage(
        channelId = this.channelId,
        pageFrom = rangeStart,
        pageTo = rangeEnd,
        pageSize = 8
    )
}
