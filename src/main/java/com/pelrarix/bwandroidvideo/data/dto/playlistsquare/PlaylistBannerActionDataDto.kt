package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonClass

/**
 * Banner 动作携带的参数，所有字段均可缺省。
 */
@JsonClass(generateAdapter = true)
data class PlaylistBannerActionDataDto(
    val playlistId: String? = null,
    val vodId: String? = null,
    val url: String? = null,
    val typeId: String? = null,
    val html: String? = null,
)
