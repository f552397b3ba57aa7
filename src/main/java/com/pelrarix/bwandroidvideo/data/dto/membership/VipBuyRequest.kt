/*
 * JSON payload holding the required package id under the key package_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipBuyRequest(
    @Json(name = "package_id") val packageId: Int,
)
