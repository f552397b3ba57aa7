/*
 * Holds a challenge string and its id, with expires_in defaulting to 0 when the JSON omits it.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityChallengeDataDto(
    val challenge: String,
    @Json(name = "challenge_id") val challengeId: String,
    @Json(name = "expires_in") val expiresIn: Long = 0L,
)
