package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the JalriZa list requests. Every field is optional; actors is a comma-joined list.
 */
@JsonClass(generateAdapter = true)
data class JalriZaListRequest(
    val actors: String? = null,
    @Json(name = "sort_by") val sortBy: String? = null,
    val page: Int? = null,
    val limit: Int? = null,
)
