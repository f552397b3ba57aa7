/*
 * Binds ranked videos, one card per entry in items. Each card has a colored rank badge, a cover
 * image, a year badge, an optional hot value, a row of label chips, a metadata line and a summary.
 * Label chips are built in code on every bind: each known label type maps to a Style, blank texts
 * are dropped, and the rest become sized TextViews in the labels container. showHot turns the hot
 * value on for items that carry one, and taps pass the item to clickListener. Changing items or
 * showHot does not notify the adapter.
 */
package app.filter2

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.filter.RankingSelectionHandler
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.databinding.ItemRankingVideoBinding

/**
 * Ranking list adapter that displays ranked video items.
 *
 * Features:
 * - Each item shows: rank number, thumbnail, year label,
 *   title + hot value, labels, metadata line, summary
 *
 */
class RankingAdapter(internal val clickListener: RankingSelectionHandler) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Callers fill this list directly and must notify the adapter themselves.
     */
    val items = ArrayList<RankingListItem>()

    var showHot = false

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRankingVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return RankingViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as RankingViewHolder).binding
        val context = binding.root.context

        // Set rank number
        binding.rank.text = item.rank.toString()

        // Ranks 1 to 3 get their own colors, and every other rank, including 0 or a negative
        // value, uses the shared color.
        val rankBackground = when (item.rank) {
            1 -> R.color.ranking_rank_1
            2 -> R.color.ranking_rank_2
            3 -> R.color.ranking_rank_3
            else -> R.color.ranking_rank_other
        }
        val cornerRadius = context.resources.getDimension(R.dimen.ranking_rank_corner_radius)
        // A new drawable is built on each bind so every badge carries its own color.
        binding.rank.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Top-left and bottom-right rounded, top-right and bottom-left flat
            cornerRadii = floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
            setColor(ContextCompat.getColor(context, rankBackground))
        }

        val cover = binding.cover
        val loader = SingletonImageLoader.get(cover.context)
        val request = ImageRequest.Builder(cover.context)
            .data(item.coverUrl)
            .target(cover)
            .placeholder(R.drawable.placeholder_cover)
            .error(R.drawable.placeholder_cover)
            .build()
        loader.enqueue(request)

        binding.yearBadge.text = item.year
        // A blank year hides the badge.
        binding.yearBadge.visibility = if (item.year.isNotBlank()) View.VISIBLE else View.GONE

        binding.title.text = item.title

        // Set hot value if showHot is true and hotValue is not null
        val shouldShowHot = showHot && item.hotValue != null
        binding.hotIcon.visibility = if (shouldShowHot) View.VISIBLE else View.GONE
        binding.hotValue.visibility = if (shouldShowHot) View.VISIBLE else View.GONE
        // Text is set only when the hot value is shown, and hidden views keep stale text from a
        // recycled card while GONE.
        if (shouldShowHot) {
            binding.hotValue.text = item.hotValue.toString()
        }

        // Set labels - one TextView per label, with an icon where needed
        binding.labels.removeAllViews()
        // The labels container is emptied just above because a recycled card would otherwise keep
        // the previous item's chips. Each label that maps to a Style adds one chip, in list order.
        item.labels.forEach { label ->
            val labelLayout: TextView? = when (label.type) {
                "theater", "genre" -> {
                    // Theater labels show fixed text and ignore their value. Genre labels show the
                    // value itself. Both get the gray look with no icon.
                    if (label.type == "theater") {
                        Style("剧场", null, false)
                    } else {
                        Style(label.value, null, false)
                    }
                }
                "score" -> {
                    // Score, discussion and following labels embed the value in fixed text and get
                    // the gold look with an icon. Unknown types give null and add no chip.
                    Style("评分 ${label.value}", R.drawable.ic_ranking_star, true)
                }
                "discussion" -> {
                    Style("讨论破${label.value}", R.drawable.ic_ranking_chat, true)
                }
                "following" -> {
                    Style("在追破${label.value}", R.drawable.ic_ranking_people, true)
                }
                else -> null
            }?.takeIf { it.text.isNotBlank() }?.let { (text, iconRes, gold) ->
                // Create label TextView
                val resources = context.resources
                // These dimensions are read again for every label in pixels.
                val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.ranking_label_padding_horizontal)
                val labelHeight = resources.getDimensionPixelSize(R.dimen.ranking_label_height)
                val labelMarginEnd = resources.getDimensionPixelSize(R.dimen.ranking_label_margin_end)

                TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER_VERTICAL
                    maxLines = 1
                    // getDimension already returns pixels, so the size is applied as
                    // COMPLEX_UNIT_PX to avoid scaling it twice.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ranking_label_text_size))
                    setTextColor(ContextCompat.getColor(context, if (gold) R.color.ranking_label_text_gold else R.color.ranking_label_text_gray))
                    background = ContextCompat.getDrawable(context,
                        if (gold) R.drawable.bg_ranking_label_gold
                        else R.drawable.bg_ranking_label_gray)
                    setPadding(paddingHorizontal, 0, paddingHorizontal, 0)

                    // Set icon if exists
                    if (iconRes != null) {
                        val drawable = ContextCompat.getDrawable(context, iconRes)?.mutate()
                        val iconSize = resources.getDimensionPixelSize(R.dimen.ranking_label_icon_size)
                        // setCompoundDrawablesRelative uses the bounds as given, so the icon would
                        // not appear at iconSize without them.
                        drawable?.setBounds(0, 0, iconSize, iconSize)
                        setCompoundDrawablesRelative(drawable, null, null, null)
                        // The gap between icon and text is a sixth of the icon size, so an 18px
                        // icon gets 3px.
                        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.ranking_label_icon_size) / 6
                    }

                    // Set layout params
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        labelHeight
                    ).apply {
                        marginEnd = labelMarginEnd
                    }
                }
            }

            // The value is null for an unknown type or for blank text, such as a genre label with
            // an empty value.
            if (labelLayout != null) {
                binding.labels.addView(labelLayout)
            }
        }

        // Set metadata
        binding.meta.text = item.yearTypeRegion

        // Set summary
        binding.summary.text = item.summary
        // A blank summary hides its view.
        binding.summary.visibility = if (item.summary.isNotBlank()) View.VISIBLE else View.GONE

        // Set click listener
        binding.root.setOnClickListener {
            // The tap passes the whole RankingListItem to the handler.
            clickListener.invoke(item)
        }
    }
}
