package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

/**
 * MallAdViewDto 看广告观看进度。
 *
 * [count] 已观看次数；[required] 解锁所需次数；[unlocked] 是否已解锁。
 */
@JsonClass(generateAdapter = true)
data class MallAdViewDto(
    val count: Int = 0,
    val required: Int = 0,
    val unlocked: Boolean = false,
)
