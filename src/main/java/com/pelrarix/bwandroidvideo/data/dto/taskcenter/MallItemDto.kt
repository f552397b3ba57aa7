/*
 * Holds one mall item read from JSON. Every property has a default, so any key may be missing, and
 * the @Json names map snake_case keys onto the properties.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MallItemDto(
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
)
