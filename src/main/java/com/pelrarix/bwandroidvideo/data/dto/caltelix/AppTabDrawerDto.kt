/*
 * Holds the drawer page id, read from the JSON key page_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppTabDrawerDto(
    @Json(name = "page_id")
    val pageId: String? = null
)
