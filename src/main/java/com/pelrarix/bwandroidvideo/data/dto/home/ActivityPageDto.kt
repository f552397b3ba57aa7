/*
 * Holds the image list decoded from an activity page JSON object.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPageDto(
    val images: List<ActivityPageImageDto>? = null
)
