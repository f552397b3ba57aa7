/*
 * Decodes a video source description and turns it, by its kind string, into a site id context or a
 * rule source.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import app.search2.ContextItem
import app.search2.IdContext
import app.search2.RuleSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 视频源。把它规范化成 [ContextItem]（IdContext / RuleSource）。
 *
 * 未知 kind、或缺关键字段时返回 null。
 */
@JsonClass(generateAdapter = true)
data class TitleSourceDto(
    val kind: String? = null,
    @Json(name = "vod_id") val vodId: Int? = null,
    @Json(name = "rule_id") val ruleId: String? = null,
    val url: String? = null
) {
    /**
     * "site" needs only vodId, while "rule" needs both ruleId and url, so
     * {"kind":"rule","rule_id":"a"} gives null.
     */
    fun toSource(): ContextItem? = when (kind) {
        "site" -> vodId?.let { IdContext(it) }
        "rule" -> if (ruleId != null && url != null) RuleSource(ruleId, url) else null
        else -> null
    }
}
