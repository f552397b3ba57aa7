package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

/**
 * A missing name gives the empty string, which the mapper drops.
 */
@JsonClass(generateAdapter = true)
data class JalriZaActorDto(
    val name: String = "",
)
