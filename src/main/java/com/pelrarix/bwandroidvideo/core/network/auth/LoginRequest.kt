/*
 * Holds login credentials for JSON. email and emailCode default to null, and emailCode uses the
 * key email_code.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    val username: String,
    val password: String,
    val email: String? = null,
    @Json(name = "email_code") val emailCode: String? = null,
)
