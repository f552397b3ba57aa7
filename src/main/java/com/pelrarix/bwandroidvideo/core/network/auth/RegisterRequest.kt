/*
 * Holds the registration payload. Only username and password are required, and three of the five
 * optional fields map to snake_case keys through @Json.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterRequest(
    val username: String,
    val password: String,
    val email: String? = null,
    @Json(name = "email_code") val emailCode: String? = null,
    @Json(name = "invite_code") val inviteCode: String? = null,
    @Json(name = "bind_source") val bindSource: String? = null,
    val phone: String? = null,
)
