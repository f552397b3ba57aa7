/*
 * Holds one page of barrage items with a total count, both defaulting when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBarragePageDto(
    val data: List<UserBarrageItemDto> = emptyList(),
    val total: Int = 0,
)
