package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonClass

// WS 帧头部：只解析 type。
@JsonClass(generateAdapter = true)
internal data class WsHeadDto(
    val type: String? = null,
)
