/*
 * A named route and its episodes, both of which default to empty.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleRoute(
    public val name: String = "",
    public val episodes: List<RuleEpisode> = emptyList()
)
