package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top-level response envelope carrying the recommend labels and the
 * `ui_config` block sent with them. A `code` of 1 means success.
 */
@JsonClass(generateAdapter = true)
data class RecommendLabelsEnvelopeDto(
    val code: Int = 0,
    val msg: String? = null,
    val data: List<RecommendLabelDto>? = null,
    @Json(name = "ui_config") val uiConfig: ChannelUiConfigDto? = null,
) {
    /**
     * A missing code decodes to the default 0, which counts as failure.
     */
    val isSuccess: Boolean get() = code == 1
}
