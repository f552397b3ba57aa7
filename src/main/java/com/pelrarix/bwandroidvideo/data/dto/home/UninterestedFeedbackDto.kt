/*
 * Response body holding an optional replacement video, null when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UninterestedFeedbackDto(
  val replacement: VideoDto? = null,
)
