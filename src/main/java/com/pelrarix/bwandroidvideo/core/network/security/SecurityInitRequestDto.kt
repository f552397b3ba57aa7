/*
 * Holds the request body for a security init call, serialised by Moshi with snake_case JSON names.
 * Only platform, version and deviceId are required.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Optional fields default to null, so keys left out of the JSON decode to null.
 */
@JsonClass(generateAdapter = true)
data class SecurityInitRequestDto(
    val platform: String,
    val version: String,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "client_pub") val clientPub: String? = null,
    val attest: AttestBlockDto? = null,
    @Json(name = "device_brand") val deviceBrand: String? = null,
    @Json(name = "device_manufacturer") val deviceManufacturer: String? = null,
    @Json(name = "device_model") val deviceModel: String? = null,
    @Json(name = "sig_src") val sigSrc: String? = null,
    @Json(name = "so_version") val soVersion: Int? = null,
)
