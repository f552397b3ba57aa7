/*
 * Request body of four required properties; none has a default or accepts null.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UninterestedFeedbackRequest(
  val videoId: Long,
  val reasons: List<String>,
  val sectionId: Int,
  val currentVodIds: List<Long>,
)
