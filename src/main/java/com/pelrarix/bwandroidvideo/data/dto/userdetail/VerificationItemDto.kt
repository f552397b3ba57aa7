/*
 * Holds one verification entry; every property has a default, so JSON lacking any key still
 * decodes, with empty strings and both Long fields 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationItemDto(
    val code: String = "",
    val title: String = "",
    val icon: String = "",
    val color: String = "",
    @Json(name = "granted_at") val grantedAt: Long = 0,
    @Json(name = "expire_at") val expireAt: Long = 0,
)
