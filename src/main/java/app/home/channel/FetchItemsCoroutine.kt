/*
 * Requests a sorted page of ten videos from the repository, given the ids already held.
 */
package app.home.channel

import app.repository.PagedVideos

internal suspend fun ChannelViewModel.fetchItems(request: LargeMoviePageState, page: Int, currentItems: List<String>): Result<PagedVideos> {
    return this.repo.sortItems(
        page,
        request.nextPage,
        10,
        currentItems
    )
}
