/*
 * Holds a required email and an optional username that defaults to null.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCodeRequest(
    val email: String,
    val username: String? = null,
)
