/*
 * Holds an icon mode plus a plain url and light, dark and selected variants, all nullable.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

data class DetailActionIconDto(
    val mode: String? = null,
    val url: String? = null,
    val light: String? = null,
    val dark: String? = null,
    val lightSelected: String? = null,
    val darkSelected: String? = null,
)
