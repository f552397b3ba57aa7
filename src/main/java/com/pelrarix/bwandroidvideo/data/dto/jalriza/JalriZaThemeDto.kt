/*
 * Pairs a theme name with a count, defaulting to empty and zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaThemeDto(
    val name: String = "",
    val count: Int = 0,
)
