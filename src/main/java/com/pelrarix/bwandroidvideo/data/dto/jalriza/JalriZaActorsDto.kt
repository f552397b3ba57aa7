package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

/**
 * A missing actors key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class JalriZaActorsDto(
    val actors: List<JalriZaActorDto> = emptyList(),
)
