/*
 * Search category made of a numeric id and a display name, both optional in JSON.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTypeDto(
    @Json(name = "type_id") val typeId: Int = 0,
    @Json(name = "type_name") val typeName: String = ""
)
