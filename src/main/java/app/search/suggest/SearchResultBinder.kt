/*
 * Fills one search-result row from a SearchResultItem. It starts a Coil request for the cover,
 * then sets each text field and shows that field only when it has content. The title is styled by
 * KeywordHighlight with the primary text colour and a separate highlight colour for keyword.
 */
package app.search.suggest

import androidx.core.content.ContextCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.databinding.ItemSearchResultBinding

/** Fills a search result row, hiding blank fields. */
object SearchResultBinder {
    /**
     * JvmStatic lets Java callers call bind on SearchResultBinder directly, without going through
     * the object instance.
     */
    @JvmStatic
    fun bind(binding: ItemSearchResultBinding, item: SearchResultItem, keyword: String) {
        val context = binding.root.context
        val cover = binding.cover
        val coverUrl = item.coverUrl
        val loader = SingletonImageLoader.get(cover.context)
        val builder = ImageRequest.Builder(cover.context).data(coverUrl).target(cover)
        builder.placeholder(R.drawable.bg_placeholder_movie)
        builder.error(R.drawable.bg_placeholder_movie)
        loader.enqueue(builder.build())
        val year = binding.year
        // Visibility is set on every call because a recycled row may still show the previous
        // item's state.
        year.visibility = if (!item.year.isBlank()) 0 else 8
        binding.year.text = item.year
        val externalBadge = binding.externalBadge
        externalBadge.visibility = if (item.isExternal) 0 else 8
        // A single blank check drives both the gradient and the update label, so they appear and
        // disappear together.
        val updateBlank = item.updateInfo.isBlank()
        val updateGradient = binding.updateGradient
        updateGradient.visibility = if (!updateBlank) 0 else 8
        val update = binding.update
        update.visibility = if (!updateBlank) 0 else 8
        binding.update.text = item.updateInfo
        val title = binding.title
        // The highlighting of keyword inside the title is done entirely by KeywordHighlight; this
        // call only supplies the two colours.
        title.text = KeywordHighlight.highlight(
            ContextCompat.getColor(context, R.color.text_primary),
            ContextCompat.getColor(context, R.color.color_d81e06_),
            item.title,
            keyword
        )
        val category = binding.category
        category.visibility = if (!item.category.isBlank()) 0 else 8
        binding.category.text = item.category
        val actors = binding.actors
        actors.visibility = if (!item.actors.isBlank()) 0 else 8
        binding.actors.text = item.actors
        val blurb = item.blurb
        val blurbContainer = binding.blurbContainer
        // blurb is the only field checked for null: null or blank hides the container, and null
        // text is set as an empty string.
        blurbContainer.visibility = if (blurb != null && !blurb.isBlank()) 0 else 8
        binding.blurb.text = blurb ?: ""
    }
}
