package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 互动消息分页响应。
 *
 * @property list 本页互动通知
 * @property total 总数
 * @property page 当前页码
 * @property hasMore 是否还有下一页
 */
@JsonClass(generateAdapter = true)
public data class MessageInteractionPageDto(
    val list: List<MessageInteractionItemDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @Json(name = "has_more") val hasMore: Boolean = false,
)
