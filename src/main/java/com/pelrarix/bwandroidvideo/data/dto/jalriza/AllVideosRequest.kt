package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonClass

/**
 * Body of the all videos request.
 */
@JsonClass(generateAdapter = true)
data class AllVideosRequest(
    val sort: String,
    val page: Int,
    val limit: Int,
)
