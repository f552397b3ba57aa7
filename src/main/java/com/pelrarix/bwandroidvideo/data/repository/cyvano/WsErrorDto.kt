/*
 * Moshi-parsed WS error payload; absent code becomes 0, msg null.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WsErrorDto(
    val code: Int = 0,
    val msg: String? = null,
)
