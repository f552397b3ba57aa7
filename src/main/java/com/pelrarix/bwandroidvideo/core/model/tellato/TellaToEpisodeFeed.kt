/*
 * Pairs a page of items with a start index and a millisecond seek offset.
 */
package com.pelrarix.bwandroidvideo.core.model.tellato

data class TellaToEpisodeFeed(
    val page: TellaToPage,
    val startIndex: Int,
    val startSeekMs: Long,
)
