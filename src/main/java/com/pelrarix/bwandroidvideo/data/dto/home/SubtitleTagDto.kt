/*
 * Holds eight optional fields, all defaulting to null, that Moshi maps to and from one JSON
 * object.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubtitleTagDto(
    val type: String? = null,
    val text: String? = null,
    val style: String? = null,
    val color: String? = null,
    val bgColor: String? = null,
    val showArrow: Boolean? = null,
    val targetType: String? = null,
    val targetId: String? = null,
)
