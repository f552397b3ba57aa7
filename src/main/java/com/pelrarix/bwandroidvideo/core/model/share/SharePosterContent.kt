package com.pelrarix.bwandroidvideo.core.model.share

/**
 * Poster copy.
 */
data class SharePosterContent(
    val title: String,
    val subtitle: String,
    val coverUrl: String,
)
