/*
 * Describes one home page section, read through a Moshi adapter requested by the JsonClass
 * annotation. The JSON key recommend_id maps to recommendId, and the other keys match the property
 * names. HomeData holds a list of these under its label key.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON keeps the value given here, for
 * example foldRows 2, showTitle true and coverStyle HORIZONTAL.
 */
@JsonClass(generateAdapter = true)
data class HomeSection(
    @Json(name = "recommend_id") val recommendId: Int = 0,
    val title: String? = null,
    val style: Int = 0,
    val list: List<VideoItem> = emptyList(),
    val showTitle: Boolean = true,
    val hasMore: Boolean = false,
    val reservationList: List<VideoItem> = emptyList(),
    val ad: HomeAdMaterial? = null,
    val coverStyle: SectionCoverStyle = SectionCoverStyle.HORIZONTAL,
    val showIndex: Boolean = false,
    val more: SectionMore? = null,
    val tagStyle: SectionTagStyle = SectionTagStyle.CHIPS,
    val foldRows: Int = 2,
    val sectionTags: List<SectionTag> = emptyList(),
    val carousel: List<BannerItem> = emptyList(),
    val kingKong: KingKongData? = null,
    val navRows: NavRowsSection? = null,
    val blurImageUrl: String = "",
    val blurHeight: Int = 0,
    val shorts: SectionShortsFeed? = null,
    val tabIndex: Int = 0,
    val cardSubtitle: CardSubtitleConfig = CardSubtitleConfig.DEFAULT,
    val placeholder: String = "",
    val buttonText: String = "",
)
