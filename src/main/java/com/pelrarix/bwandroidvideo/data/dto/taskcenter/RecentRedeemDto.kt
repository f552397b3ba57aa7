/*
 * Holds one recent redemption read from JSON; every field has a default, so any key may be absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentRedeemDto(
    val nickname: String? = null,
    @Json(name = "redeemed_at") val redeemedAt: Long = 0,
    @Json(name = "item_name") val itemName: String? = null,
)
