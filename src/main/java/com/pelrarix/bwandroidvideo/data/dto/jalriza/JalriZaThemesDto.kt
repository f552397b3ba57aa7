/*
 * Wraps a list of themes, empty when the key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaThemesDto(
    val themes: List<JalriZaThemeDto> = emptyList(),
)
