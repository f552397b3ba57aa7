/*
 * Loads one page of a playlist's detail and maps it to a page model, wrapping any failure in a
 * failed Result.
 */
package app.repository

import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailDto

suspend fun playlistDetailContinuation(
    repository: VideoApiRepository,
    playlistId: Long,
    pageNum: Int,
    pageSize: Int,
) = runCatching {
    val response = repository.api.playlistDetail(
        playlistId = playlistId,
        page = pageNum,
        pageSize = pageSize,
    )

    // unwrapResponse either returns the data or throws, and runCatching turns that throw into the
    // failure.
    val data: PlaylistDetailDto = unwrapResponse(response, "playlist/detail")
    DtoMapper.toPlaylistDetailPage(data)
}
