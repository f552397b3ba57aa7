package app.search

import app.repository.LoadSearchTypesSuspend
import app.repository.WatchRoomRepository
import app.repository.searchVideos

/**
 * Serves the built-in site source by delegating every call to the repository.
 */
class RepositorySearchService(
    private val repository: WatchRoomRepository,
) : SiteDataSource {

    // The site search and its type tabs: fetch(keyword, 0, 1, 20) is page 1 of 20 with no type.
    override suspend fun fetch(keyword: String, type: Int, page: Int, pageSize: Int) =
        repository.searchVideos(keyword, type, page, pageSize)

    override suspend fun refresh() = LoadSearchTypesSuspend(repository)()
}
