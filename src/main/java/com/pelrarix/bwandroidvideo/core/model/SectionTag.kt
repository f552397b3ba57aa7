/*
 * Holds a section tag's display text plus the target type and id it points to.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionTag(
    val text: String,
    val targetType: String,
    val targetId: String,
)
