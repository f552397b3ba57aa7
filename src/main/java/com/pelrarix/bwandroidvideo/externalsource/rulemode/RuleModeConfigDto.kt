/*
 * Moshi model of the rule-mode config response. Every field is nullable with a null default, so
 * absent keys and JSON nulls both read as null, and @Json maps the snake_case keys.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleModeConfigDto(
    val mode: String? = null,
    @Json(name = "site_source_name") val siteSourceName: String? = null,
    val rules: List<RuleDto>? = null,
    @Json(name = "default_source") val defaultSource: String? = null,
    @Json(name = "score_source") val scoreSource: String? = null,
) {
    /**
     * One element of rules, with the same all-nullable shape, so a rule without enabled or sort
     * reads as null rather than false or zero.
     */
    @JsonClass(generateAdapter = true)
    data class RuleDto(
        val id: String? = null,
        val name: String? = null,
        val sort: Int? = null,
        val enabled: Boolean? = null,
        val version: String? = null,
    )
}
