/*
 * Binds a mixed search-suggestion list in which each SuggestItem becomes a video row or a
 * query-text row, depending on its subtype. The view type (0 or 1) picks which binding is
 * inflated, and binding fills the row. The title is highlighted against the shared query field.
 * Each row gets a MultiClickListener carrying this adapter, the row's payload and a kind code.
 */
package app.search.suggest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.LambdaInvoker
import app.home2.MultiClickListener
import app.search.entry.SearchActionHandler
import app.text.StringUtils
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.databinding.ItemSearchSuggestQueryBinding
import com.pelrarix.bwandroidvideo.databinding.ItemSearchSuggestVideoBinding

/**
 * 搜索建议列表的 Adapter：视频建议行（viewType 0）和查询词建议行（viewType 1），
 * 标题中与当前 query 匹配的部分会高亮。
 */

class SearchSuggestAdapter(
    val host: LambdaInvoker,
    val navigator: SearchActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by the count, view-type and bind methods; nothing in this class calls a notify method
     * when it changes.
     */
    val items = ArrayList<SuggestItem>()
    /**
     * Only read at bind time, so a new query changes the highlight only on rows bound afterwards.
     */
    var query: String = ""

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only while these two subtypes cover every
     * SuggestItem.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SearchVideoState -> 0
        is SearchQueryState -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 0 falls to the query-row holder.
        return if (viewType == 0) {
            val binding = ItemSearchSuggestVideoBinding.inflate(inflater, parent, false)
            VideoSuggestViewHolder(this, binding)
        } else {
            val binding = ItemSearchSuggestQueryBinding.inflate(inflater, parent, false)
            QuerySuggestViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SearchVideoState -> {
                // The cast holds because getItemViewType and onCreateViewHolder both pair
                // SearchVideoState with the video layout; changing one mapping without the other
                // throws ClassCastException here.
                val videoHolder = holder as VideoSuggestViewHolder
                val video = item.item
                val binding = videoHolder.binding
                val cover = binding.cover
                val loader = SingletonImageLoader.get(cover.context)
                // Placeholder and error use the same drawable, so a failed cover load looks like
                // one still in progress.
                val request = ImageRequest.Builder(cover.context)
                    .data(video.coverUrl)
                    .target(cover)
                    .placeholder(2131231052)
                    .error(2131231052)
                    .build()
                loader.enqueue(request)
                val context = binding.root.context
                val adapter = videoHolder.adapter
                binding.title.text = KeywordHighlight.highlight(
                    ContextCompat.getColor(context, 2131101385),
                    ContextCompat.getColor(context, 2131100835),
                    video.title,
                    adapter.query,
                )
                val category = video.category
                // The badge is derived from category with " · " as the separator and the category
                // itself as the last argument, then trimmed; a blank result hides it with GONE so
                // it takes no space.
                val badge = StringUtils.delimitedPart(category, " \u00b7 ", category).trim()
                binding.typeBadge.visibility = if (badge.isNotEmpty()) View.VISIBLE else View.GONE
                binding.typeBadge.text = badge
                // 年份和演员中非空白的部分用 " · " 连接
                binding.subtitle.text = listOfNotNull(video.year, video.actors)
                    .filter { it.isNotBlank() }
                    .joinToString(" \u00b7 ")
                // A new listener is set on every bind, so a recycled row never fires for the item
                // it showed before.
                binding.root.setOnClickListener(MultiClickListener(adapter, video, 3))
            }
            is SearchQueryState -> {
                val queryHolder = holder as QuerySuggestViewHolder
                val text = item.text
                val binding = queryHolder.binding
                val context = binding.root.context
                val adapter = queryHolder.adapter
                binding.query.text = KeywordHighlight.highlight(
                    ContextCompat.getColor(context, 2131101389),
                    ContextCompat.getColor(context, 2131100835),
                    text,
                    adapter.query,
                )
                // Query rows pass the raw suggestion text instead of the item, with kind 2 in
                // place of the video rows' 3.
                binding.root.setOnClickListener(MultiClickListener(adapter, text, 2))
            }
        }
    }
}
