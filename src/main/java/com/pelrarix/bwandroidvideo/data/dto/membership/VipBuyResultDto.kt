/*
 * JSON model with one optional message, null when absent from input.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipBuyResultDto(
    val message: String? = null,
)
