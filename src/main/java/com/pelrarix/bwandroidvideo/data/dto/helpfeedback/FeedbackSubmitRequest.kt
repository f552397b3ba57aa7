/*
 * Wraps one required, non-null content string, which its adapter insists on.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackSubmitRequest(
    val content: String,
)
