/*
 * Carries merged episode items with the cursor and flag for further paging.
 */
package app.tellato.ui

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

internal data class Result(
    val items: List<TellaToItem>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
