/*
 * Wraps the JSON key "list" as a nullable list of AdPromoDto entries.
 */
package com.pelrarix.bwandroidvideo.data.dto.adpromo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPromoListDto(@Json(name = "list") val list: List<AdPromoDto>? = null)
