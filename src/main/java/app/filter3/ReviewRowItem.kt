/*
 * Defines the row kinds toggleRows builds: reviews with expanded flag, loading, empty (filtered or
 * not), and failure.
 */
package app.filter3

import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem

/** Rows that the panel renders. */
sealed interface ReviewRowItem : ConfigLoadContinuation {
    data class Review(val item: ReviewItem, val expanded: Boolean) : ReviewRowItem
    object Loading : ReviewRowItem
    data class FilteredEmpty(val filtered: Boolean) : ReviewRowItem
    object Failed : ReviewRowItem
}
