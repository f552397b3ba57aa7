package app.search

import app.repository.WatchRoomRepository

/**
 * Serves the built-in site source by delegating every call to the repository.
 */
class RepositorySearchService(
    private val repository: WatchRoomRepository,
) : SiteDataSource {

    override suspend fun fetch(keyword: String, page: Int, pageSize: Int, roomsSorted: Int) =
        repository.fetchRoomDetail(keyword, page, pageSize, roomsSorted)

    override suspend fun refresh() = repository.getRooms()
}
