/*
 * One tab entry of a layout; every field, including targetParams, is nullable and defaults to
 * null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailLayoutTabDto(
    val key: String? = null,
    val title: String? = null,
    val visible: Boolean? = null,
    val id: String? = null,
    val targetType: String? = null,
    val targetParams: DetailTabTargetParamsDto? = null,
)
