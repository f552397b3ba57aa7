/*
 * Holds an optional hero, theme and video lists that default to empty, and optional filters and
 * pagination; isComplete is true only when themes and videos are non-empty and filters is set.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaHomeSnapshotDto(
    val hero: JalriZaHeroDto? = null,
    val themes: List<JalriZaThemeDto> = emptyList(),
    val filters: JalriZaFiltersDto? = null,
    val videos: List<JalriZaVideoDto> = emptyList(),
    val pagination: JalriZaPaginationDto? = null,
) {
    /**
     * True when the snapshot carries themes, filters and videos.
     */
    val isComplete: Boolean get() = themes.isNotEmpty() && filters != null && videos.isNotEmpty()
}
