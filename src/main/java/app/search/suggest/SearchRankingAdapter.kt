/*
 * Shows hot-search ranking cards horizontally, each as a SearchRankingCardView sized in
 * onCreateViewHolder and filled in onBindViewHolder. Binding builds a styled header from the title
 * and optional subtitle. It then rebuilds the card's row views from scratch, each with a rank
 * badge, a cover loaded through Coil, text lines and tag chips. Clicks are wrapped in
 * MultiClickListener with the card view, the clicked card or item, and code 12 for the more button
 * or 13 for a row.
 */
package app.search.suggest

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home2.MultiClickListener
import app.search.entry.SearchActionHandler
import app.search.listener.SearchRankingCardView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.databinding.ItemSearchRankingRowBinding

/** Horizontal list of hot-search ranking cards, each showing up to seven rows. */
class SearchRankingAdapter(val itemClickListener: SearchActionHandler, val moreClickListener: SearchActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is filled from outside. The adapter never calls a notify method itself, so changes
     * show only once the caller notifies.
     */
    val cards: ArrayList<SearchHotRankingCard> = ArrayList()

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rankingHolder = holder as RankingHolder
        val card = cards[position]
        val adapter = rankingHolder.adapter
        val cardView = rankingHolder.cardView
        // Listeners are copied onto the card view at every bind, so a recycled view always carries
        // this adapter's handlers.
        cardView.onItemClick = adapter.itemClickListener
        cardView.onMoreClick = adapter.moreClickListener
        val binding = cardView.binding
        val headerTitle = binding.headerTitle
        val titleColor = cardView.colorOrDefault(2131100943, card.titleColorHex)
        val subtitleColor = cardView.colorOrDefault(2131100942, card.subtitleColorHex)
        val titleSize = cardView.resources.getDimensionPixelSize(2131168020)
        val subtitleSize = cardView.resources.getDimensionPixelSize(2131168620)
        val builder = SpannableStringBuilder()
        val title = card.title
        builder.append(title)
        // The title range receives colour, absolute size and style spans, all ending at
        // title.length.
        builder.setSpan(ForegroundColorSpan(titleColor), 0, title.length, 17)
        builder.setSpan(AbsoluteSizeSpan(titleSize), 0, title.length, 17)
        builder.setSpan(StyleSpan(1), 0, title.length, 17)
        // A non-empty subtitle is appended after a space and gets its own three spans from start
        // to the new end. With title "Top", start is 3, so the space is inside the subtitle spans.
        if (card.subtitle.length > 0) {
            val start = builder.length
            builder.append(" ").append(card.subtitle)
            builder.setSpan(ForegroundColorSpan(subtitleColor), start, builder.length, 17)
            builder.setSpan(AbsoluteSizeSpan(subtitleSize), start, builder.length, 17)
            builder.setSpan(StyleSpan(1), start, builder.length, 17)
        }
        headerTitle.text = builder
        binding.more.setOnClickListener(MultiClickListener(cardView, card, 12))
        // Old rows are removed first because a recycled card view still holds the rows of the card
        // it showed before.
        binding.rows.removeAllViews()
        // take(7) caps the rows; a card with fewer items shows just those, and an empty card shows
        // no rows.
        for (item in card.items.take(7)) {
            val rows = binding.rows
            // Rows are inflated without attaching and added to rows at the end of each iteration.
            val rowBinding = ItemSearchRankingRowBinding.inflate(LayoutInflater.from(cardView.context), binding.rows, false)
            rowBinding.rank.text = item.rank.toString()
            val rank = rowBinding.rank
            // the top three ranks get their own badge colour
            val colorRes = when (item.rank) {
                1 -> 2131100885
                2 -> 2131100886
                3 -> 2131100887
                else -> 2131100888
            }
            val drawable = GradientDrawable()
            drawable.setShape(0)
            val radius = cardView.cornerRadius
            // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
            // the top-left and bottom-right corners are rounded.
            drawable.setCornerRadii(floatArrayOf(radius, radius, 0.0f, 0.0f, radius, radius, 0.0f, 0.0f))
            drawable.setColor(ContextCompat.getColor(cardView.context, colorRes))
            rank.background = drawable
            val cover = rowBinding.cover
            val coverUrl = item.coverUrl
            val loader = SingletonImageLoader.get(cover.context)
            // The cover request targets the ImageView, with the same placeholder drawable shown
            // while loading and on error.
            val requestBuilder = ImageRequest.Builder(cover.context).data(coverUrl).target(cover)
            requestBuilder.placeholder(R.drawable.bg_placeholder_movie)
            requestBuilder.error(R.drawable.bg_placeholder_movie)
            loader.enqueue(requestBuilder.build())
            rowBinding.title.text = item.title
            rowBinding.subtitle.text = item.subtitle
            // A blank subtitle hides its view, but the text is still assigned.
            rowBinding.subtitle.visibility = if (item.subtitle.isBlank()) 8 else 0
            rowBinding.tags.removeAllViews()
            for (tag in item.tags) {
                val tags = rowBinding.tags
                // Each tag becomes a single-line centred TextView. Its height is tagHeight, its
                // horizontal padding is tagPaddingHorizontal, and tagMarginEnd separates it from
                // the next chip.
                val view = TextView(cardView.context)
                view.text = tag.text
                view.maxLines = 1
                view.gravity = 17
                view.setTextColor(ContextCompat.getColor(view.context, 2131101390))
                view.setTextSize(0, view.resources.getDimension(2131168622))
                view.background = ContextCompat.getDrawable(view.context, 2131231178)
                val padding = cardView.tagPaddingHorizontal
                view.setPadding(padding, 0, padding, 0)
                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-2, cardView.tagHeight)
                params.marginEnd = cardView.tagMarginEnd
                view.layoutParams = params
                tags.addView(view)
            }
            // The tag strip is hidden when the item has no tags, so an empty container takes no
            // space.
            rowBinding.tags.visibility = if (item.tags.isEmpty()) 8 else 0
            rowBinding.root.setOnClickListener(MultiClickListener(cardView, item, 13))
            val root = rowBinding.root
            rows.addView(root)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val resources = parent.resources
        // cards take 80% of the screen width, falling back to a minimum width
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt() - resources.getDimensionPixelSize(2131168022)
        val minWidth = resources.getDimensionPixelSize(2131168021)
        val cardWidth = if (width <= 0) minWidth else width
        val context = parent.context
        val cardView = SearchRankingCardView(context)
        val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(cardWidth, -2)
        // marginEnd spaces the cards apart in the horizontal list.
        params.marginEnd = resources.getDimensionPixelSize(2131168018)
        cardView.layoutParams = params
        return RankingHolder(this, cardView)
    }
}
