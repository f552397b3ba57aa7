/*
 * Binds ReviewViewHolder to a real ItemReviewBinding and checks what each bound row shows and
 * where its clicks go. The callbacks object records into one `calls` list of name and argument
 * pairs. Presenter actions are recorded through a proxy, and item opens and retries directly. Rows
 * are ReviewRowItem.Review values built from one review that differs only in its stars.
 */
package app.review.ui

import android.view.LayoutInflater
import android.view.View
import app.filter3.ReviewRowItem
import app.review.ui3.ReviewCallbacks
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.review.ReviewAuthor
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.databinding.ItemReviewBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.ReviewPanelContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReviewViewHolderTest {
    private val calls = mutableListOf<Pair<String, Any?>>()
    private val callbacks = object : ReviewCallbacks {
        // Records each presenter call as its name and single argument and returns null; a call
        // with two or more arguments would make single() throw.
        override val actions = Proxy.newProxyInstance(
            ReviewPanelContract.Presenter::class.java.classLoader,
            arrayOf(ReviewPanelContract.Presenter::class.java),
        ) { _, method, args -> calls += method.name to args?.single(); null } as ReviewPanelContract.Presenter

        override fun onItemClick(item: ReviewItem) { calls += "open" to item }
        override fun onRetry() { calls += "retry" to null }
    }
    private val binding = ItemReviewBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
    private val holder = ReviewViewHolder(binding, callbacks)

    private fun review(stars: Int) = ReviewItem(
        id = 7L,
        author = ReviewAuthor(1L, "ann", null, null, false, null),
        stars = stars,
        content = "good",
        timeText = "today",
        likeCount = 2,
        isLiked = false,
        replyCount = 0,
        isPinned = false,
    )

    @Test
    fun collapsedRowsShowFourLinesAndTheTierOfTheirStars() {
        // Collapsed with 3 stars, so the tier label is entry 2 of review_tier_labels, the stars
        // minus one.
        holder.bind(ReviewRowItem.Review(review(3), expanded = false), null)
        assertEquals(4, binding.reviewContent.maxLines)
        assertEquals(View.GONE, binding.reviewCollapse.visibility)
        assertEquals(binding.root.resources.getStringArray(R.array.review_tier_labels)[2], binding.reviewTier.text.toString())

        val expanded = ReviewRowItem.Review(review(9), expanded = true)
        // Rebinding with the holder's current row as the second argument switches the same views
        // to the expanded state.
        holder.bind(expanded, holder.row)
        assertEquals(Int.MAX_VALUE, binding.reviewContent.maxLines)
        assertEquals(View.VISIBLE, binding.reviewCollapse.visibility)
        // Stars outside the labels show no tier.
        assertEquals("", binding.reviewTier.text.toString())
    }

    @Test
    fun clicksGoToTheCallbacksOnlyOnceARowIsBound() {
        // Before any bind, the like button reaches no callback.
        binding.reviewLike.performClick()
        assertTrue(calls.isEmpty())

        val item = review(5)
        holder.bind(ReviewRowItem.Review(item, expanded = false), null)
        binding.reviewLike.performClick()
        binding.reviewExpand.performClick()
        binding.reviewReply.performClick()
        // Like passes the whole item and expand passes only the id 7. Reply opens the item through
        // onItemClick rather than the presenter.
        assertEquals(listOf("toggleLike" to item, "toggleExpand" to 7L, "open" to item), calls)
    }
}
