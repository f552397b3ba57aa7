/*
 * Holds one chat entry: a sender id read from key user_id, defaulting to 0, plus optional
 * nickname, avatar and content strings.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WsChatDto(
    @Json(name = "user_id") val userId: Long = 0L,
    val nickname: String? = null,
    val avatar: String? = null,
    val content: String? = null,
)
