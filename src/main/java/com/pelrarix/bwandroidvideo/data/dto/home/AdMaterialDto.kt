/*
 * Holds one ad's image, target and HTML; the JSON keys equal the property names.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdMaterialDto(
    val imageUrl: String? = null,
    val targetType: String? = null,
    val targetId: String? = null,
    val html: String? = null,
    val imageHeight: Int? = null
)
