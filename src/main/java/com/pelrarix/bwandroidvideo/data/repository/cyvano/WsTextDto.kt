/*
 * Carries one optional content text, which is null when the JSON lacks it.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WsTextDto(
    val content: String? = null,
)
