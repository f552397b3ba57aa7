/*
 * Holds an email, a code and a new password; the last is named new_password in JSON.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val email: String,
    val code: String,
    @Json(name = "new_password") val newPassword: String,
)
