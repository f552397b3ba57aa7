/*
 * Declares the shape of a security session response as a Moshi data class, mapping snake_case JSON
 * keys onto Kotlin properties. Three properties are required and the other nine fall back to null
 * when their key is absent.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only sessionId, expiresIn and signPolicy have no default, so a JSON object without any of them
 * cannot become this type.
 */
@JsonClass(generateAdapter = true)
data class SecurityInitDataDto(
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "sign_key") val signKey: String? = null,
    @Json(name = "server_pub") val serverPub: String? = null,
    @Json(name = "expires_in") val expiresIn: Long,
    @Json(name = "server_time") val serverTime: Long? = null,
    @Json(name = "sign_policy") val signPolicy: String,
    val attested: Boolean? = null,
    val tier: String? = null,
    @Json(name = "security_level") val securityLevel: String? = null,
    @Json(name = "device_sign_paths") val deviceSignPaths: List<String>? = null,
    @Json(name = "attest_reason") val attestReason: String? = null,
    @Json(name = "license_cert") val licenseCert: String? = null,
)
