/*
 * Fetches one page of JalriZa playlists and maps the payload into a PageResult. Any thrown error
 * becomes a failed Result.
 */
package app.repository

import app.mapper.DtoMapper
import jalriza.JalriZaPlaylist

class JalriZaPlaylistsCoroutine(
    private val repository: JalriZaRepository,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke(): Result<PageResult<JalriZaPlaylist>> =
        runCatching {
            val response = repository.api.jalrizaPlaylists(page = page, pageSize = pageSize)
            val data = unwrapData(response, "jalriza/playlists")
            // The requested page goes to DtoMapper.toPage along with the server's pagination and
            // the mapped playlists.
            DtoMapper.toPage(
                items = DtoMapper.toPlaylists(data.playlists),
                pagination = data.pagination,
                requestPage = page,
            )
        }
}
