package com.pelrarix.bwandroidvideo.data.dto.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * VIP 订单 DTO
 */
@JsonClass(generateAdapter = true)
data class VipOrderDto(
    val id: Long = 0,
    @Json(name = "order_no") val orderNo: String? = null,
    @Json(name = "vip_level_id") val vipLevelId: Int = 0,
    @Json(name = "package_id") val packageId: Int = 0,
    @Json(name = "package_name") val packageName: String? = null,
    @Json(name = "duration_days") val durationDays: Int = 0,
    @Json(name = "original_price") val originalPrice: String? = null,
    @Json(name = "pay_price") val payPrice: String? = null,
    @Json(name = "pay_channel") val payChannel: String? = null,
    @Json(name = "pay_time") val payTime: Long = 0,
    val status: Int = 0,
    @Json(name = "status_text") val statusText: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
)
