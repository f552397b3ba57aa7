/*
 * Holds a redeem result from JSON; absent keys fall back to an empty id, false and zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemResultDto(
    @Json(name = "item_id") val itemId: String = "",
    val fulfilled: Boolean = false,
    val balance: Int = 0,
)
