/*
 * Holds the top-level settings: a mode, which defaults to MODE_SERVER, a timeout defaulting to 2
 * seconds, and the API entries, which are empty when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdDanmakuConfigDto(
    val mode: String = MODE_SERVER,
    @Json(name = "timeout_sec") val timeoutSec: Int = 2,
    val apis: List<ThirdDanmakuApiDto> = emptyList(),
) {
    companion object {
        const val MODE_SERVER = "server"
        const val MODE_CLIENT = "client"
    }
}
