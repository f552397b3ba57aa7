/*
 * Pairs an action and a label with an optional icon, all defaulting to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailActionButtonDto(
    val action: String? = null,
    val label: String? = null,
    val icon: DetailActionIconDto? = null,
)
