package app.repository

import app.mapper.DtoMapper

class PlaylistSquarePageFetcher(
    private val repository: PlaylistRepository,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * Exceptions from the call, unwrapping or mapping all become a failed Result instead of
     * propagating.
     */
    suspend fun fetch(): Result<PlaylistSquarePage> =
        runCatching { repository.api.playlistSquarePage(page, pageSize) }
            .mapCatching { response ->
                val data = unwrapResponse(response, "playlist/square/page")
                DtoMapper.toPlaylistSquarePage(data)
            }
}
