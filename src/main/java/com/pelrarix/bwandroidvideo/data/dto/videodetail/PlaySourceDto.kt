/*
 * Describes one play source of a video detail as an immutable value that Moshi maps from JSON,
 * with snake_case keys renamed through @Json. The seven non-null fields default to empty text or
 * zero when a key is absent, and the nine nullable fields default to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks for a class named PlaySourceDtoJsonAdapter in this
 * package rather than building a reflective adapter.
 */
@JsonClass(generateAdapter = true)
data class PlaySourceDto(
    val name: String = "",
    val code: String = "",
    val url: String = "",
    @Json(name = "parse_api") val parseApi: String = "",
    @Json(name = "parse_secret") val parseSecret: Int = 0,
    @Json(name = "subtitle_field") val subtitleField: String = "",
    @Json(name = "parse_after_config_enable") val parseAfterConfigEnable: String = "",
    @Json(name = "parse_key") val parseKey: String? = null,
    @Json(name = "extra_parse_api") val extraParseApi: String? = null,
    @Json(name = "user_agent") val userAgent: String? = null,
    val headers: String? = null,
    @Json(name = "link_features") val linkFeatures: String? = null,
    @Json(name = "un_link_features") val unLinkFeatures: String? = null,
    @Json(name = "parse_after_config_features") val parseAfterConfigFeatures: String? = null,
    @Json(name = "parse_after_config_user_agent") val parseAfterConfigUserAgent: String? = null,
    @Json(name = "parse_after_config_headers") val parseAfterConfigHeaders: String? = null,
)
