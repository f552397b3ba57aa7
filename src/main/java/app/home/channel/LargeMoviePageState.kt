/*
 * Paging cursor for a styled list: the next page and whether more remain.
 */
package app.home.channel

import com.pelrarix.bwandroidvideo.core.model.RecommendStyle

data class LargeMoviePageState(
    val nextPage: Int,
    val hasMore: Boolean,
    val style: RecommendStyle,
)
