/*
 * Holds a required category plus an optional all flag and message id, with the id keyed message_id
 * in JSON.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageMarkReadRequest(
    val category: String,
    val all: Boolean? = null,
    @Json(name = "message_id") val messageId: Long? = null,
)
