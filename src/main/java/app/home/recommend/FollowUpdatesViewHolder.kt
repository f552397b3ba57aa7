/*
 * Binds the follow-updates bar, which has a deck of up to three posters beside a title whose text
 * size shrinks to fit. Dimensions are read once when the holder is built. bind() sizes the deck
 * from posterCount, loads or clears each poster, then measures the title against the width left
 * over and scales it between the normal and minimum size. Tapping the card calls onClick with no
 * arguments.
 */
package app.home.recommend

import android.util.TypedValue
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.home.FollowUpdatesBar
import app.home.channel.HeaderActionFunction
import coil3.load
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendFollowUpdatesBinding

class FollowUpdatesViewHolder(
    private val binding: ItemRecommendFollowUpdatesBinding,
    internal val onClick: HeaderActionFunction,
) : RecyclerView.ViewHolder(binding.root) {
    private val resources = binding.root.resources
    /**
     * The deck width is this first offset plus one posterStep for each further poster.
     */
    private val firstPosterOffset = resources.getDimensionPixelSize(2131166069)
    private val posterStep = resources.getDimensionPixelSize(2131166078)
    /**
     * This is the sum of the fixed gaps that are taken from the card width, together with the deck
     * width, to get the space left for the title.
     */
    private val horizontalPadding = resources.getDimensionPixelSize(2131166077) +
        resources.getDimensionPixelSize(2131166079) +
        resources.getDimensionPixelSize(2131166082) +
        resources.getDimensionPixelSize(2131166065) +
        resources.getDimensionPixelSize(2131166085)
    private val titleSize = resources.getDimension(2131166084)
    private val titleMinSize = resources.getDimension(2131166083)
    private val posters = listOf(
        binding.followUpdatesPoster0,
        binding.followUpdatesPoster1,
        binding.followUpdatesPoster2,
    )

    init {
        binding.followUpdatesCard.setOnClickListener {
            onClick()
        }
    }

    fun bind(item: FollowUpdatesBar) {
        val summary = item.summary
        val posterCount = summary.posterCount
        // For example, with a 60px offset, a 20px step and 3 posters, the deck is 60 + 2*20 =
        // 100px; a count of zero or less gives 0.
        val deckWidth = if (posterCount <= 0) 0 else firstPosterOffset + (posterCount - 1) * posterStep
        // The slot and the deck get the same width, so the space reserved matches the deck drawn.
        binding.followUpdatesDeckSlot.updateLayoutParams {
            width = deckWidth
        }
        binding.followUpdatesDeck.updateLayoutParams {
            width = deckWidth
        }
        posters.forEachIndexed { index, img ->
            if (index >= posterCount) {
                CoilUtils.dispose(img)
                img.setImageDrawable(null)
                img.visibility = View.GONE
                return@forEachIndexed
            }
            img.visibility = View.VISIBLE
            // A missing or blank URL becomes null, and Coil shows the fallback drawable for null
            // data.
            val url = summary.coverUrls.getOrNull(index)?.takeIf { it.isNotBlank() }
            img.load(url) {
                placeholder(2131231041)
                error(2131231041)
                fallback(2131231041)
            }
        }
        binding.followUpdatesTitle.text = resources.getString(2131886742, summary.displayCount)
        // The size is reset to full before measuring, so a smaller size left by an earlier bind
        // does not distort measureText.
        binding.followUpdatesTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        // 卡片尚未测量时按屏幕宽度估算
        val cardWidth = itemView.width.takeIf { it > 0 }
            ?: (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(2131167447) * 2)
        val titleWidth = cardWidth - horizontalPadding - deckWidth
        val textWidth = binding.followUpdatesTitle.paint.measureText(binding.followUpdatesTitle.text.toString())
        // With no usable width or text, the full size is kept; otherwise, for example, a 200px
        // title width, 250px text and a 40px size give 200/250*40 = 32px, which is raised to
        // titleMinSize if below it.
        val textSize = if (titleWidth <= 0 || textWidth <= 0f || textWidth <= titleWidth) {
            titleSize
        } else {
            val scaled = titleWidth / textWidth * titleSize
            if (scaled < titleMinSize) titleMinSize else scaled
        }
        if (textSize != titleSize) {
            binding.followUpdatesTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }
}
