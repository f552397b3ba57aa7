/*
 * One video card in filter results; cornerTags defaults to an empty list and isTellaTo to false.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

import com.pelrarix.bwandroidvideo.core.model.CardTag

data class FilterVideoItem(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val updateInfo: String,
    val cast: String,
    val score: String,
    val cornerTags: List<CardTag> = emptyList(),
    val isTellaTo: Boolean = false,
)
