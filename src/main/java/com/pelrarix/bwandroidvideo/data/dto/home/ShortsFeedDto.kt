/*
 * Holds six optional fields, each null by default, that Moshi reads and writes as one JSON object.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortsFeedDto(
    val sectionId: Int? = null,
    val feedPath: String? = null,
    val typeIds: List<Int>? = null,
    val playCodes: List<String>? = null,
    val order: String? = null,
    val autoPlay: Boolean? = null,
)
