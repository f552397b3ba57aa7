/*
 * Holds one search result read from JSON under snake_case keys. Every property has a default, so a
 * key missing from the input leaves zero, an empty string or null.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only vodId, vodName, typeId, typeName and vodPic are non-null. The rest default to null, and the
 * is_short_drama key fills isTellaTo.
 */
@JsonClass(generateAdapter = true)
data class SearchHitDto(
    @Json(name = "vod_id") val vodId: Int = 0,
    @Json(name = "vod_name") val vodName: String = "",
    @Json(name = "type_id") val typeId: Int = 0,
    @Json(name = "type_name") val typeName: String = "",
    @Json(name = "vod_pic") val vodPic: String = "",
    @Json(name = "vod_remarks") val vodRemarks: String? = null,
    @Json(name = "vod_year") val vodYear: String? = null,
    @Json(name = "vod_area") val vodArea: String? = null,
    @Json(name = "vod_actor") val vodActor: String? = null,
    @Json(name = "vod_score") val vodScore: Double? = null,
    @Json(name = "display_score") val displayScore: Double? = null,
    @Json(name = "vod_douban_score") val vodDoubanScore: Double? = null,
    @Json(name = "vod_blurb") val vodBlurb: String? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)
