/*
 * Vertical card view that inflates the ranking-card layout into itself, with a card background
 * whose outline clips the children. Spacing, corner and tag sizes are read from resources once at
 * construction. onMoreClick and onItemClick are callbacks for its content, and colorOrDefault
 * turns color text into a color int.
 */
package app.search.listener

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingItem
import com.pelrarix.bwandroidvideo.databinding.ViewSearchRankingCardBinding

class SearchRankingCardView(context: Context) : LinearLayout(context, null, 0) {
    val binding: ViewSearchRankingCardBinding
    /**
     * Pixel sizes are resolved once at construction; cornerRadius keeps the unrounded float.
     */
    val topPadding = this.resources.getDimensionPixelSize(R.dimen.space_16)
    val bottomPadding = this.resources.getDimensionPixelSize(R.dimen.space_12)
    val sidePadding = this.resources.getDimensionPixelSize(2131168031)
    val cornerRadius = this.resources.getDimension(R.dimen.space_20)
    val tagPaddingHorizontal = this.resources.getDimensionPixelSize(R.dimen.search_ranking_tag_padding_horizontal)
    val tagHeight = this.resources.getDimensionPixelSize(R.dimen.search_ranking_tag_height)
    val tagMarginEnd = this.resources.getDimensionPixelSize(R.dimen.search_ranking_tag_margin_end)
    var onMoreClick: ((SearchHotRankingCard) -> Unit)? = null
    var onItemClick: ((SearchHotRankingItem) -> Unit)? = null

    init {
        // Inflating with this as parent attaches the layout's views directly to the card.
        val binding = ViewSearchRankingCardBinding.inflate(LayoutInflater.from(context), this)
        this.binding = binding
        this.orientation = VERTICAL
        this.background = ContextCompat.getDrawable(context, R.drawable.bg_search_ranking_card)
        this.clipToOutline = true
    }

    // Parses the color text, falling back to the given color resource when blank or invalid
    fun colorOrDefault(fallbackRes: Int, colorText: String?): Int {
        val text: String? = if (colorText.isNullOrBlank()) null else colorText
        if (text != null) {
            // parseColor throws on text it cannot read, such as "#12"; runCatching turns that into
            // null, so "#FF0000" returns red while bad text falls back to the resource.
            val parsed = runCatching { Color.parseColor(text) }.getOrNull()
            if (parsed != null) {
                return parsed
            }
        }
        return ContextCompat.getColor(this.context, fallbackRes)
    }
}
