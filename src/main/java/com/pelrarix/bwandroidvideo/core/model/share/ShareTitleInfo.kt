package com.pelrarix.bwandroidvideo.core.model.share

/**
 * Already-known title info attached to a share request.
 */
data class ShareTitleInfo(
    val title: String,
    val year: String = "",
    val pic: String = "",
    val area: String = "",
    val remarks: String = "",
    val blurb: String = "",
    val src: String = "",
)
