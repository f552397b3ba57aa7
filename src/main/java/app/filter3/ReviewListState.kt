/*
 * Mutable paging state for one tier, shared by the actions: items, cursor, flags and a generation
 * that page loads compare to drop stale responses. replaceItem swaps only an item already present
 * and ignores unknown ids.
 */
package app.filter3

import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier

/**
 * Paginated review list state for one tier.
 */
class ReviewListState {
    lateinit var tier: ReviewTier
    var items: List<ReviewItem> = emptyList()
    var hasMore = false
    var loading = false
    var initialFailed = false
    var loaded = false
    var nextCursor: String? = null
    var generation = 0

    fun removeItem(reviewId: Long) {
        items = items.filterNot { it.id == reviewId }
    }

    fun replaceItem(item: ReviewItem) {
        if (items.any { it.id == item.id }) {
            items = items.map { if (it.id == item.id) item else it }
        }
    }
}
