/*
 * Wraps the list of help entries, which defaults to empty when it is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpFeedbackListDto(
    val list: List<HelpFeedbackItemDto> = emptyList(),
)
