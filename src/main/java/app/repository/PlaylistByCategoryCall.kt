/*
 * Requests one page of playlists for a category and maps each DTO to a PlaylistItem together with
 * an origin string. Errors from the request, the unwrap or the cast all end up in a failed Result.
 */
package app.repository

import app.mapper.DtoMapper
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistByCategoryDto
import playlist.PlaylistItem

/**
 * 按分类分页取歌单，每条歌单连同 [OriginHolder.current] 一起映射。
 */
internal class PlaylistByCategoryCall(
    private val repository: VideoApiRepository,
    private val categoryId: Int,
    private val pageNo: Int,
    private val pageSize: Int,
) {
    suspend fun fetch(): Result<List<PlaylistItem>> = runCatching {
        // The API takes pageNo, categoryId, pageSize in that order, which differs from the
        // constructor order.
        val response = repository.api.playlistByCategory(
            pageNo,
            categoryId,
            pageSize,
        )
        // A response whose data is not a PlaylistByCategoryDto throws ClassCastException here,
        // which runCatching catches.
        val data = unwrapResponse(response, "playlist/by-category") as PlaylistByCategoryDto
        data.playlists.map {
            // 拿不到 origin 时退化成占位地址。
            val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
            DtoMapper.toPlaylistItem(it, origin)
        }
    }
}
