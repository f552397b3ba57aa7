/*
 * Holds one theme accent's key, name and color strings, each defaulting to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeAccentDto(
    val key: String? = null,
    val name: String? = null,
    val color: String? = null,
)
