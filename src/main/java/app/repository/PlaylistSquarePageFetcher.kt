/*
 * Loads one page of the playlist square from the API, unwraps the response and maps it to a
 * PlaylistSquarePage. Any exception in the request, unwrap or mapping becomes a failed Result.
 */
package app.repository

import app.mapper.DtoMapper
import playlist.PlaylistSquarePage

class PlaylistSquarePageFetcher(
    private val repository: VideoApiRepository,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun fetch(): Result<PlaylistSquarePage> =
        runCatching { repository.api.playlistSquarePage(page, pageSize) }
            .mapCatching { response ->
                val data = unwrapResponse(response, "playlist/square/page")
                DtoMapper.toPlaylistSquarePage(data)
            }
}
