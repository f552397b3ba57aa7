/*
 * One page of items, with a nullable next cursor and a more-pages flag.
 */
package com.pelrarix.bwandroidvideo.core.model.tellato

data class TellaToPage(
    val items: List<TellaToItem>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
