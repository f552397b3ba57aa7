/*
 * Outer response wrapper holding an optional numeric code and `data` node.
 */
package com.pelrarix.bwandroidvideo.core.network.origin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProbeEnvelope(
    val code: Int? = null,
    val data: ProbeData? = null,
)
