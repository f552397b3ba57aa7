/*
 * Ad settings read from JSON: an enabled flag that is off by default, two optional media strings,
 * and string-keyed slot and position maps.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfig(
    val enabled: Boolean = false,
    val mediaId: String? = null,
    val mediaKey: String? = null,
    val slots: Map<String, AdSlotConfig> = emptyMap(),
    val positions: Map<String, AdPositionConfig> = emptyMap()
)
