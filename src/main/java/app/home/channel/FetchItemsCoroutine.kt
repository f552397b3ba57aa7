package app.home.channel

/**
 * page is the lower bound and request.nextPage the upper one.
 */
private suspend fun ChannelViewModel.fetchItems(request: LargeMoviePageState, page: Int, currentItems: ArrayList<HomeContentItem>): Result<List<HomeContentItem>> {
    return this.repo.sortItems(
        pageFrom = page,
        pageTo = request.nextPage,
        pageSize = 10,
        currentItems = currentItems
    )
}
