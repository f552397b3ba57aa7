/*
 * Fills the review header: it loads the poster with Coil, builds a five-row rating distribution
 * and a five-column star picker, and chooses which of the rated, picker and watch-time progress
 * cards to show. Data comes from ui, and bindRatingState does nothing until ui holds a rating.
 * Each call reads the current watch seconds from onRateListener. progressRefresh wraps
 * bindRatingState as a Runnable that can be posted on mainHandler. Picker taps pass a star count
 * to ratingListener, and taps on the rated card go to onTierListener.
 */
package app.review.ui3

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.filter3.ReviewHeaderUi
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRatingDistributionRowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRatingPickerStarBinding
import com.pelrarix.bwandroidvideo.databinding.ViewReviewHeaderBinding

class ReviewHeaderHolder(internal val binding: ViewReviewHeaderBinding,
                         posterUrl: String,
                         internal val score: Double,
                         private val onRateListener: () -> Long,
                         internal val ratingListener: (Int) -> Unit,
                         internal val onTierListener: () -> Unit,
) {

    internal val labels: Array<String> = binding.root.resources.getStringArray(R.array.review_tier_filter_label)
    var ui: ReviewHeaderUi? = null

    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val progressRefresh = Runnable { bindRatingState() }

    /**
     * Rows are built from 5 stars down to 1, so the top row is five stars; each row's label is
     * labels[stars - 1].
     */
    internal val distributionRows: List<ItemRatingDistributionRowBinding> = run {
        val inflater = LayoutInflater.from(requireContext())
        val starColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
        val rowGapPx = requireContext().resources.getDimensionPixelSize(R.dimen.dimen_2)
        (5 downTo 1).mapIndexed { index, stars ->
            ItemRatingDistributionRowBinding.inflate(inflater, binding.ratingDistContainer, false).also { row ->
                row.ratingDistTier.text = labels.getOrElse(stars - 1) { "" }
                // Unused star icons are INVISIBLE rather than GONE, so they keep their space and
                // the star columns line up across rows of different lengths.
                listOf(row.ratingDistStar1, row.ratingDistStar2, row.ratingDistStar3,
                    row.ratingDistStar4, row.ratingDistStar5,).forEachIndexed { i, star ->
                    star.visibility = if (i < stars) View.VISIBLE else View.INVISIBLE
                    star.setColorFilter(starColor, PorterDuff.Mode.SRC_IN)
                }
                // Every row except the first gets the gap above it; the cast is safe-called, so
                // params of another type leave the row without a margin.
                if (index > 0) {
                    (row.root.layoutParams as? LinearLayout.LayoutParams)?.topMargin = rowGapPx
                }
                binding.ratingDistContainer.addView(row.root)
            }
        }
    }

    /**
     * Builds picker columns for 1 to 5 stars with a fixed width; tapping a column sends its star
     * count, for example 4, to ratingListener.
     */
    internal val pickerStars: List<ItemRatingPickerStarBinding> = run {
        val inflater = LayoutInflater.from(requireContext())
        val colPx = requireContext().resources.getDimensionPixelSize(R.dimen.dimen_50)
        val gapPx = requireContext().resources.getDimensionPixelSize(R.dimen.dimen_4)
        val muted = ContextCompat.getColor(requireContext(), R.color.text_muted)
        (1..5).map { stars ->
            ItemRatingPickerStarBinding.inflate(inflater, binding.ratingPickerStars, false).also { item ->
                item.ratingPickerTier.text = labels.getOrElse(stars - 1) { "" }
                item.ratingPickerTier.setTextColor(muted)
                item.root.layoutParams = LinearLayout.LayoutParams(colPx, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // The gap follows each column except the fifth, so the last column ends flush.
                    if (stars < 5) marginEnd = gapPx
                }
                item.root.setOnClickListener { ratingListener.invoke(stars) }
                binding.ratingPickerStars.addView(item.root)
            }
        }
    }

    init {
        binding.ratingCount.autoSizeText(R.dimen.text_size_small, 0.8f)
        binding.ratingProgressTitle.autoSizeText(R.dimen.text_size_regular, 0.85f)

        val poster = binding.ratingPoster
        val imageLoader = SingletonImageLoader.get(poster.context)
        val request = ImageRequest.Builder(poster.context)
            .data(posterUrl)
            .target(poster)
            .placeholder(R.drawable.bg_poster_placeholder)
            .error(R.drawable.bg_poster_placeholder)
            .build()
        imageLoader.enqueue(request)
        binding.reviewRatedCard.setOnClickListener { onTierListener() }
    }

    /**
     * Returns false only when the user has not rated and is not yet eligible, which is the one
     * case where the progress card shows. A missing rating or an existing rating returns true.
     */
    fun bindRatingState(): Boolean {
        val rating = ui?.rating ?: return true
        val rated = rating.myStars > 0
        binding.reviewRatedCard.visibility = if (rated) View.VISIBLE else View.GONE
        if (rated) {
            binding.ratingPickerCard.visibility = View.GONE
            binding.ratingProgressCard.visibility = View.GONE
            return true
        }
        // onRateListener is consulted only for unrated content, after the early return.
        val watchSeconds = onRateListener()
        val eligible = rating.isEligible(watchSeconds)
        binding.ratingPickerCard.visibility = if (eligible) View.VISIBLE else View.GONE
        binding.ratingProgressCard.visibility = if (eligible) View.GONE else View.VISIBLE
        if (!eligible) {
            // Not yet eligible: show watch-time progress toward the required minutes.
            val requiredMinutes = 20
            val requiredSeconds = requiredMinutes * 60L
            // With 750 watched seconds against 1200 required, the text shows 12 of 20 minutes
            // (integer division) and the fill is 0.625 of the track. Values above 1200 cap at a
            // full bar, and negative values show zero.
            val cappedWatchSeconds = watchSeconds.coerceIn(0L, requiredSeconds)
            binding.ratingProgressTitle.text = requireContext().getString(R.string.rate_intro_progress_title,
                requiredMinutes)
            binding.ratingProgressText.text = requireContext().getString(R.string.rate_intro_progress,
                (cappedWatchSeconds / 60L).toInt(),
                requiredMinutes)
            animateFillWidth(binding.ratingProgressTrack,
                fraction = cappedWatchSeconds.toFloat() / requiredSeconds.toFloat(),
                fill = binding.ratingProgressFill)
        }
        return eligible
    }

    /**
     * Laurels switch the score between a bold headline size and a normal title size; auto-sizing
     * may shrink either to 70 percent.
     */
    fun setScore(text: String, showLaurels: Boolean) {
        binding.ratingLaurelLeft.visibility = if (showLaurels) View.VISIBLE else View.GONE
        binding.ratingLaurelRight.visibility = if (showLaurels) View.VISIBLE else View.GONE
        binding.ratingScore.text = text
        binding.ratingScore.typeface = Typeface.create(Typeface.DEFAULT,
            if (showLaurels) Typeface.BOLD else Typeface.NORMAL)
        binding.ratingScore.autoSizeText(if (showLaurels) R.dimen.text_size_headline else R.dimen.text_size_title, 0.7f)

    }

    /**
     * The fraction is clamped to between 0 and 1 so the fill never exceeds the track. If the track
     * already has a settled width, the fill is sized at once. Otherwise a one-shot listener waits
     * for the next layout pass and removes itself after its first call.
     */
    internal fun animateFillWidth(track: View, fraction: Float, fill: View) {
        val clamped = fraction.coerceIn(0f, 1f)
        if (track.isLaidOut && !track.isLayoutRequested) {
            fill.layoutParams = fill.layoutParams.apply { width = (track.width * clamped).toInt() }
            fill.requestLayout()
        } else {
            track.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    fill.layoutParams = fill.layoutParams.apply { width = (v.width * clamped).toInt() }
                    fill.requestLayout()
                }
            })
        }
    }

    private fun AppCompatTextView.autoSizeText(sizeRes: Int, minScale: Float) {
        val originalPx = resources.getDimensionPixelSize(sizeRes).coerceAtLeast(2)
        // For 20px and a scale of 0.8, the minimum is 16px. The clamps keep the minimum at least 1
        // and strictly below the maximum, so a 2px size with scale 0.4 still gives a valid range
        // of 1 to 2.
        val minPx = (originalPx * minScale).toInt().coerceIn(1, originalPx - 1)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minPx, originalPx, 1,
            TypedValue.COMPLEX_UNIT_PX)
    }

    internal fun requireContext() = binding.root.context
}
