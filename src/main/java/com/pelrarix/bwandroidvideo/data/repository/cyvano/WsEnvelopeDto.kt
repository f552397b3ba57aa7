package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// WS 帧信封：type、序号、服务端时间戳与泛型 data。
@JsonClass(generateAdapter = true)
internal data class WsEnvelopeDto<T>(
    val type: String? = null,
    val seq: Long = 0L,
    @Json(name = "server_ts") val serverTs: Long = 0L,
    val data: T? = null,
)
