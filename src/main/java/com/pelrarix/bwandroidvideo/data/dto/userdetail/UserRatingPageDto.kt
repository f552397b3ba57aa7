/*
 * Pairs one page of rating items with a total, both defaulting when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRatingPageDto(
    val data: List<UserRatingItemDto> = emptyList(),
    val total: Int = 0,
)
