package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 播单广场列表项。
 */
@JsonClass(generateAdapter = true)
public data class PlaylistItemDto(
  val id: Long = 0,
  val title: String = "",
  @Json(name = "movie_count") val movieCount: Int = 0,
  @Json(name = "collect_count") val collectCount: Int = 0,
  @Json(name = "is_collected") val isCollected: Boolean = false,
  @Json(name = "preview_movies") val previewMovies: List<PlaylistPreviewMovieDto> = emptyList(),
)
