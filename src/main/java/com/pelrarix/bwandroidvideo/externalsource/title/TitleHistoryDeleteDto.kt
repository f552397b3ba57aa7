/*
 * Holds how many history entries a delete removed; a missing deleted_count key reads as zero.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleHistoryDeleteDto(
    @Json(name = "deleted_count") val deletedCount: Int = 0,
)
