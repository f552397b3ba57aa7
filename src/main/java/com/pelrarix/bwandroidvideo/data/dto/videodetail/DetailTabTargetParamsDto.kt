/*
 * A tab's target parameters; each field is nullable and defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailTabTargetParamsDto(
    val docId: Double? = null,
    val h5Path: String? = null,
    val url: String? = null,
)
