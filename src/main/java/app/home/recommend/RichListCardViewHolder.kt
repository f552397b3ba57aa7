/*
 * Fills a recommend list card with a Coil-loaded poster, an optional badge, the title, a meta
 * line, a blurb and up to four actor chips. The four chip TextViews are created once and reused.
 * Each bind shows the leading actor names that fit the row width and hides the rest. Until the
 * actors row has been laid out, its width is taken from fallbackWidth. Tapping the card passes the
 * row's item to the click lambda.
 */
package app.home.recommend

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.RichListCardRow
import app.home.channel.HomeClickLambda
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRichListCardBinding

/**
 * fallbackWidth stands in for the actors row width while that row still measures 0.
 */
internal class RichListCardViewHolder(
    val binding: ItemRecommendRichListCardBinding,
    private val fallbackWidth: Int,
    private val onTagClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {
    private val tagHeight: Int
    private val tagPadding: Int
    private val tagSpacing: Int
    private val tagTextSize: Int
    /**
     * Capacity 4 matches the four chips built in init; bind never shows more chips than this pool
     * holds.
     */
    private val tagViews: ArrayList<TextView> = ArrayList(4)

    init {
        val resources = binding.root.resources
        tagHeight = resources.getDimensionPixelSize(R.dimen.recommend_card_tag_height)
        tagPadding = resources.getDimensionPixelSize(R.dimen.recommend_card_tag_padding)
        tagSpacing = resources.getDimensionPixelSize(R.dimen.recommend_card_tag_gap)
        tagTextSize = resources.getDimensionPixelSize(R.dimen.recommend_card_tag_text_size)
        
        // Chips are added to the actors row only here, so a rebind just changes their text,
        // visibility and margins and never adds views.
        repeat(4) {
            val tag = TextView(binding.root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    tagHeight,
                )
                setBackgroundResource(R.drawable.bg_recommend_card_tag)
                setPadding(tagPadding, 0, tagPadding, 0)
                gravity = Gravity.CENTER
                isSingleLine = true
                includeFontPadding = false
                setTextColor(ContextCompat.getColor(context, R.color.recommend_card_tag_text))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize.toFloat())
            }
            tagViews.add(tag)
            binding.actors.addView(tag)
        }
        
        // Clips the poster to the outline of its container, so it follows whatever shape the
        // container's background gives.
        binding.posterContainer.clipToOutline = true
    }

    companion object {
        /**
         * An empty value hides the view and clears its text, so a recycled view keeps no stale
         * text; a whitespace-only string is not empty and is still shown.
         */
        fun setTextOrHide(view: TextView, value: String) {
            if (value.isEmpty()) {
                view.visibility = View.GONE
                view.text = null
                return
            }
            view.visibility = View.VISIBLE
            view.text = value
        }
    }

    internal fun bind(data: RichListCardRow) {
        val item = data.item
        // The load is queued asynchronously on the shared loader, and the placeholder drawable is
        // used both while loading and on error.
        SingletonImageLoader.get(binding.poster.context)
            .enqueue(
                ImageRequest.Builder(binding.poster.context)
                    .data(item.cover)
                    .target(binding.poster)
                    .placeholder(R.drawable.placeholder_poster_card)
                    .error(R.drawable.placeholder_poster_card)
                    .build()
            )
        RichListCardViewHolder.setTextOrHide(binding.badge, item.updateInfo)
        binding.title.text = item.displayTitle
        // Year, first tag and area, trimmed and joined, skipping missing or blank parts
        val meta = listOf(item.year, item.tags.firstOrNull(), item.area)
            .mapNotNull { part -> part?.trim()?.ifEmpty { null } }
            .joinToString(" / ")
        // When year, first tag and area are all missing or blank, meta is empty and the line is
        // hidden; for example "2020", "Drama" and " " give "2020 / Drama".
        RichListCardViewHolder.setTextOrHide(binding.meta, meta)
        RichListCardViewHolder.setTextOrHide(binding.blurb, item.blurb)

        val actors = item.actors
        // A width of 0 means the row has not been laid out yet, so the fallback is used instead.
        val actorWidth = binding.actors.width.takeIf { it > 0 } ?: fallbackWidth
        // All chips share one text size, so the first chip's paint measures text for any of them.
        val actorPaint = tagViews.first().paint

        val tagList = actors.mapNotNull { tag ->
            tag.trim().ifEmpty { null }
        }
        // Names are trimmed and blank ones dropped before the list is capped at the four pooled
        // chips.
        var visibleTags = tagList.take(4)

        // Keep only the leading tags that fit into the available row width
        if (actorWidth > 0 && visibleTags.isNotEmpty()) {
            val fitTags = mutableListOf<String>()
            var widthUsed = 0
            for (tag in visibleTags) {
                // Spacing is counted only between chips, matching the end margins set below, where
                // the last visible chip gets none.
                val gap = if (fitTags.isEmpty()) 0 else tagSpacing
                // With padding 8, spacing 6, a width of 200 and text widths 60, 70 and 60, chips
                // need 76, then 76+6+86=168, then 168+6+76=250 > 200, so two chips fit. Because
                // the loop breaks, a shorter later name is never tried.
                val tagWidth = (actorPaint.measureText(tag) + tagPadding * 2).toInt()
                val needed = widthUsed + gap + tagWidth
                if (needed > actorWidth) {
                    break
                }
                fitTags.add(tag)
                widthUsed = needed
            }
            visibleTags = fitTags
        }

        tagViews.forEachIndexed { index, tagView ->
            val tag = visibleTags.getOrNull(index)
            tagView.apply {
                // Only a chip followed by another visible chip keeps the spacing margin, so the
                // row's total width equals what the fitting loop summed.
                val hasNextTag = index < visibleTags.lastIndex
                visibility = if (tag == null) View.GONE else View.VISIBLE
                this.text = tag
                // This cast relies on the LinearLayout params given to each chip in init.
                val layoutParams = tagView.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginEnd = if (hasNextTag) tagSpacing else 0
                tagView.layoutParams = layoutParams
            }
        }

        binding.card.setOnClickListener { onTagClick(item) }
    }
}
