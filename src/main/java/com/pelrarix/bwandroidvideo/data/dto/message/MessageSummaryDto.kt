/*
 * Wraps a list of message categories, which is empty when none is given.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageSummaryDto(
    val categories: List<MessageCategoryDto> = emptyList(),
)
