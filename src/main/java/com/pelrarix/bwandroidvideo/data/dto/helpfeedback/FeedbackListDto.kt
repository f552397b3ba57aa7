/*
 * Feedback records paired with an integer total; absent keys fall back to empty and zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackListDto(
    val list: List<FeedbackRecordDto> = emptyList(),
    val total: Int = 0,
)
