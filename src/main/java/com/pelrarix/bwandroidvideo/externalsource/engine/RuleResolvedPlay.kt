/*
 * A resolved play URL, which is required, with headers and a parser name that default to empty.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleResolvedPlay(
    public val url: String,
    public val headers: Map<String, String> = emptyMap(),
    public val parserName: String = ""
)
