/*
 * Describes one purchasable VIP package read by Moshi from JSON, mapping snake_case keys to
 * properties; a missing key yields zero for counts, null for optional text, an empty string for
 * both prices and false for the permanent flag.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.pelrarix.bwandroidvideo.core.network.FlexibleBoolean
import com.pelrarix.bwandroidvideo.core.network.FlexibleDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipPackageDto(
    val id: Int = 0,
    @Json(name = "vip_level_id") val vipLevelId: Int = 0,
    val name: String? = null,
    @Json(name = "duration_type") val durationType: String? = null,
    @Json(name = "duration_days") val durationDays: Int = 0,
    @Json(name = "total_days") val totalDays: Int = 0,
    @FlexibleDecimal @Json(name = "original_price") val originalPrice: String = "",
    @FlexibleDecimal val price: String = "",
    @Json(name = "ios_product_id") val iosProductId: String? = null,
    @Json(name = "android_product_id") val androidProductId: String? = null,
    val description: String? = null,
    val tag: String? = null,
    @Json(name = "gift_days") val giftDays: Int = 0,
    @FlexibleBoolean @Json(name = "is_permanent") val isPermanent: Boolean = false,
)
