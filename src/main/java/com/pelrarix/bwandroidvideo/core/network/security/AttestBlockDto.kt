/*
 * Carries four required JSON fields, mapping challenge_id and device_key_id to camelCase
 * properties; chain is a list of strings.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttestBlockDto(
    @Json(name = "challenge_id") val challengeId: String,
    val chain: List<String>,
    val signature: String,
    @Json(name = "device_key_id") val deviceKeyId: String,
)
