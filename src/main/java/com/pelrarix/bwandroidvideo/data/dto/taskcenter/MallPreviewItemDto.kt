/*
 * Holds one mall preview entry, mapping goods_type and ad_unlock_count to camel-case properties;
 * every property has a default for absent keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MallPreviewItemDto(
    val id: String = "",
    val icon: String? = null,
    val name: String? = null,
    val cost: Int = 0,
    val tag: String? = null,
    @Json(name = "goods_type") val goodsType: String? = null,
    @Json(name = "ad_unlock_count") val adUnlockCount: Int = 0,
)
