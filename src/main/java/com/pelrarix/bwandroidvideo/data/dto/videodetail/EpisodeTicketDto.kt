/*
 * Holds an episode ticket reply that Moshi parses from JSON, mapping snake_case keys to Kotlin
 * properties through @Json names; it carries data only.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills each absent key from its default, so a reply without url gives
 * an empty string and one without expires_in gives 0, while an explicit null for either non-null
 * field fails parsing.
 */
@JsonClass(generateAdapter = true)
data class EpisodeTicketDto(
    val ticket: String? = null,
    val url: String = "",
    @Json(name = "expires_in") val expiresIn: Int = 0,
    val name: String? = null,
    val code: String? = null,
    @Json(name = "parse_api") val parseApi: String? = null,
    @Json(name = "parse_secret") val parseSecret: Int? = null,
    @Json(name = "subtitle_field") val subtitleField: String? = null,
    @Json(name = "parse_after_config_enable") val parseAfterConfigEnable: String? = null,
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
