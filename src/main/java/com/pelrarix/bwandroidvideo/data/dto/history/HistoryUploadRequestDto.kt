/*
 * Request body holding the list of history items to upload.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryUploadRequestDto(
  val items: List<HistoryUploadItemDto>,
)
