package com.pelrarix.bwandroidvideo.data.dto.home

import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import com.squareup.moshi.JsonClass

/**
 * 首页推荐流中的字段集合。
 */
@JsonClass(generateAdapter = true)
data class RecommendLabelDto(
    val id: Int? = null,
    val title: String? = null,
    val style: Int? = null,
    val showTitle: Boolean? = null,
    val list: List<VideoDto>? = null,
    val reservationList: List<VideoDto>? = null,
    val hasMore: Boolean? = null,
    val ad: AdMaterialDto? = null,
    val coverStyle: String? = null,
    val showIndex: Boolean? = null,
    val more: SectionMoreDto? = null,
    val tagStyle: String? = null,
    val foldRows: Int? = null,
    val tags: List<SectionTagDto>? = null,
    val carousel: List<BannerDto>? = null,
    val kingKong: KingKongData? = null,
    val navStyle: String? = null,
    val navItems: List<KingKongItem>? = null,
    val imageUrl: String? = null,
    val height: Int? = null,
    val shorts: ShortsFeedDto? = null,
    val tabIndex: Int? = null,
    val cardSubtitle: CardSubtitleDto? = null,
    val placeholder: String? = null,
    val buttonText: String? = null,
)
