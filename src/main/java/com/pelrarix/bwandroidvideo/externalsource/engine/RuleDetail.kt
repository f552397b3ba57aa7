/*
 * Detail record for a rule; every property has a default, so JSON may omit any of them.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleDetail(
    val description: String = "",
    val vodType: String = "",
    val routes: List<RuleRoute> = emptyList(),
    val score: Double? = null,
    val hits: Double? = null,
    val category: String = ""
)
