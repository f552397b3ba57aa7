/*
 * Holds the optional hero block, which is null when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JalriZaHeroDataDto(
    public val hero: JalriZaHeroDto? = null,
)
