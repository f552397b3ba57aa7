package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

/**
 * A page of videos with its pagination info.
 */
@JsonClass(generateAdapter = true)
data class JalriZaListDto(
    val videos: List<JalriZaVideoDto> = emptyList(),
    val pagination: JalriZaPaginationDto? = null,
)
