/*
 * Pairs a category name with a position; both take defaults when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaRankInfoDto(
    val category: String = "",
    val position: Int = 0,
)
