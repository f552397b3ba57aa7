/*
 * Holds two required strings, targetType and targetId, serialized through Moshi.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionMore(
    val targetType: String,
    val targetId: String,
)
