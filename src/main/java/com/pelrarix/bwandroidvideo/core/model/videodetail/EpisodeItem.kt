/*
 * One episode's index, name and playUrl; isWatched is false unless passed.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

data class EpisodeItem(
    val index: Int,
    val name: String,
    val playUrl: String,
    val isWatched: Boolean = false
)
