/*
 * Carries one optional reason text, which is null when the JSON lacks it.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WsReasonDto(
    val reason: String? = null,
)
