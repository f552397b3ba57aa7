/*
 * Holds one help entry: a numeric id plus optional question and answer text, each with a default.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpFeedbackItemDto(
    val id: Int = 0,
    val question: String? = null,
    val answer: String? = null,
)
