package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonClass

/**
 * 收藏列表分页数据
 */
@JsonClass(generateAdapter = true)
data class PlaylistCollectListDto(
    val playlists: List<CollectedPlaylistItemDto> = emptyList(),
    val pagination: PlaylistPaginationDto? = null,
)
