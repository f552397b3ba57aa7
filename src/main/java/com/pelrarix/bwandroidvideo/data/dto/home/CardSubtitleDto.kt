/*
 * Carries an optional mode, a list of nullable strings and a tag flag, all defaulting to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardSubtitleDto(
  val mode: String? = null,
  val fields: List<String?>? = null,
  val showTag: Boolean? = null,
)
