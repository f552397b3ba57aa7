package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The item fields and their defaults are those of MallItemDto, plus the description and the
 * recent redeems.
 */
@JsonClass(generateAdapter = true)
data class MallItemDetailDto(
    val id: String = "",
    val name: String? = null,
    val icon: String? = null,
    val cost: Int = 0,
    val tag: String? = null,
    @Json(name = "goods_type") val goodsType: String? = null,
    @Json(name = "vip_minutes") val vipMinutes: Int = 0,
    @Json(name = "style_id") val styleId: Int = 0,
    @Json(name = "ad_unlock_count") val adUnlockCount: Int = 0,
    val category: String? = null,
    @Json(name = "sold_out") val soldOut: Boolean = false,
    val stock: Int? = null,
    val description: String? = null,
    @Json(name = "recent_redeems") val recentRedeems: List<RecentRedeemDto> = emptyList(),
)
