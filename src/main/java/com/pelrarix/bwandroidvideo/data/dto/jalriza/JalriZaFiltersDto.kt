package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

/**
 * Filter options of the JalriZa explore page. A missing key gives an empty list.
 */
@JsonClass(generateAdapter = true)
data class JalriZaFiltersDto(
    val years: List<JalriZaFilterOptionDto> = emptyList(),
    val areas: List<JalriZaFilterOptionDto> = emptyList(),
    val langs: List<JalriZaFilterOptionDto> = emptyList(),
    val classes: List<JalriZaFilterOptionDto> = emptyList(),
)
