/*
 * Pairs a playUrl with its source and a lifetime in seconds.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

data class EpisodeTicket(
    val playUrl: String,
    val source: PlaySourceModel,
    val expiresInSeconds: Int
)
