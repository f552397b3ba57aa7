package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys absent from the JSON fall back to these defaults. Only displayScore and isTellaTo map to
 * snake_case JSON names.
 */
@JsonClass(generateAdapter = true)
public data class JalriZaHeroDto(
    public val vodId: Long = 0,
    public val title: String = "",
    public val subtitle: String = "",
    public val coverUrl: String = "",
    public val bgImage: String? = null,
    public val score: String = "",
    @Json(name = "display_score")
    public val displayScore: Double? = null,
    public val typeName: String = "",
    public val highlight: String? = null,
    public val quotes: List<String>? = null,
    @Json(name = "is_short_drama")
    public val isTellaTo: Boolean? = null,
)
