/*
 * Holds an optional acknowledgement flag read from the JSON key "_ack"; it stays null when the key
 * is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAckDto(
    @Json(name = "_ack") val ack: Boolean? = null
)
