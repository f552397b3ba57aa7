/*
 * Binds search result rows to item views. Each bind loads the cover through Coil's singleton
 * loader, using the card cover drawable as both placeholder and error image. It then sets the
 * title, remark and type text, hides remark and type when they are empty, and colours the text
 * from themeConfig or from the default colour resources. A click passes the bound row to the
 * listener, and SearchRowDiffCallback decides which rows change when a list is submitted.
 */
package app.callback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemDetailTitleSearchResultBinding

class SearchResultAdapter(
    internal val listener: PanelEventForwarder,
) : ListAdapter<DetailTitleSearchRow, DetailTitleSearchResultViewHolder>(
    SearchRowDiffCallback(),
) {

    /**
     * It is read only at bind time, so rows already on screen keep their old colours until they
     * are bound again.
     */
    var themeConfig: VideoDetailThemeConfig? = null

    override fun onBindViewHolder(holder: DetailTitleSearchResultViewHolder, position: Int) {
        val item = getItem(position)
        val theme = themeConfig
        val binding = holder.binding
        val coverContext = binding.searchRowCover.context
        val loader = SingletonImageLoader.get(coverContext)
        // The placeholder replaces the previous row's cover at once, and the same drawable stays
        // on failure, so a recycled view does not keep showing another row's image.
        val request = ImageRequest.Builder(coverContext)
            .data(item.coverUrl)
            .target(binding.searchRowCover)
            .placeholder(com.pelrarix.bwandroidvideo.R.drawable.bg_card_cover)
            .error(com.pelrarix.bwandroidvideo.R.drawable.bg_card_cover)
            .build()
        loader.enqueue(request)
        binding.searchRowTitle.text = item.title
        val remark = item.remark
        binding.searchRowRemark.text = remark
        binding.searchRowRemark.visibility = if (remark.length > 0) View.VISIBLE else View.GONE
        val typeName = item.typeName
        binding.searchRowType.text = typeName
        binding.searchRowType.visibility = if (typeName.length > 0) View.VISIBLE else View.GONE
        // The remark and type labels share one faint colour. When there is no theme, both colours
        // come from resources on every bind.
        val subtextFaint =
            theme?.subtextFaint ?: ContextCompat.getColor(
                binding.root.context, com.pelrarix.bwandroidvideo.R.color.subtext_faint,
            )
        binding.searchRowTitle.setTextColor(
            theme?.title ?: ContextCompat.getColor(
                binding.root.context, com.pelrarix.bwandroidvideo.R.color.title,
            ),
        )
        binding.searchRowRemark.setTextColor(subtextFaint)
        binding.searchRowType.setTextColor(subtextFaint)
        // The listener is set again on each bind and captures this row, so a recycled view reports
        // its current item.
        holder.itemView.setOnClickListener { listener(item) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DetailTitleSearchResultViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        // Passing false for attachToParent leaves adding the view to RecyclerView.
        val binding = ItemDetailTitleSearchResultBinding.inflate(from, viewGroup, false)
        return DetailTitleSearchResultViewHolder(binding)
    }
}
