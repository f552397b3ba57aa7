package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so the adapter fills in any key missing from the JSON.
 * isTellaTo stays null when its key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class SearchHotRankingItemDto(
    val rank: Int = 0,
    @Json(name = "vod_id") val vodId: Int = 0,
    @Json(name = "vod_name") val vodName: String = "",
    @Json(name = "vod_pic") val vodPic: String = "",
    @Json(name = "type_name") val typeName: String = "",
    @Json(name = "vod_year") val vodYear: String = "",
    @Json(name = "vod_actor") val vodActor: String = "",
    @Json(name = "vod_score") val vodScore: Double = 0.0,
    @Json(name = "hot_value") val hotValue: Int = 0,
    @Json(name = "cover_badge") val coverBadge: String = "",
    val summary: String = "",
    val labels: List<SearchHotRankingLabelDto> = emptyList(),
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)
