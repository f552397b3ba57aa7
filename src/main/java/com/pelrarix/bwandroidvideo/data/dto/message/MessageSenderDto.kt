/*
 * Sender details read from snake_case JSON keys, where isVerified defaults to false and every
 * other field defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageSenderDto(
    val name: String? = null,
    val avatar: String? = null,
    @Json(name = "is_verified") val isVerified: Boolean = false,
    @Json(name = "verification_icon") val verificationIcon: String? = null,
    @Json(name = "verification_color") val verificationColor: String? = null,
)
