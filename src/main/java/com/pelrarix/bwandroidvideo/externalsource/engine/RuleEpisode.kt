/*
 * Episode entry holding a title and a URL, both defaulting to empty.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleEpisode(
    val title: String = "",
    val url: String = ""
)
