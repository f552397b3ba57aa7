/*
 * Puts a filter header, a grid of video cards and an optional load-more footer in one
 * RecyclerView. Position 0 is always the header, bound from items. Videos fill positions 1 to
 * videos.size. The footer takes the last position only while canLoadMore is true, which means
 * videos is non-empty and showsLoadFooter accepts footerState. Option picks from the header go to
 * selectHandler, card taps go to loadMoreHandler, and replaceItems swaps the video list and sends
 * the matching remove and insert notifications.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.state.HiddenState
import app.common.state.LoadMoreViewHolder
import app.common.state.LoadMoreViewHolderFactory
import app.common.state.LoadState
import app.datastore.AppUtils
import app.dispatch.LambdaInvoker
import app.filter.ui.FilterRowsView
import app.network.CallbackDispatcher
import app.ui.card.TagBadgeView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemFilterVideoBinding
import app.common.paging.showsLoadFooter

class FilterAdapter(
    private val selectHandler: LambdaInvoker,
    internal val loadMoreHandler: CallbackDispatcher
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Holds the header view that is currently bound, and is cleared in onViewRecycled when that
     * exact view is recycled.
     */
    var headerView: FilterRowsView? = null
    /**
     * The whole list is handed to the header's bindRows on each header bind, and it is separate
     * from the video cards.
     */
    var items: List<Any> = emptyList()

    /** The filter rows among [items]; setting it replaces [items]. */
    var rows: List<FilterRowData>
        get() = items.filterIsInstance<FilterRowData>()
        set(value) { items = value }

    /** Hands a chosen option on to the select handler. */
    fun onOptionSelected(rowType: FilterRowType, option: FilterOption) {
        selectHandler.invoke(rowType, option)
    }
    /**
     * Adapter position p (p >= 1) shows videos[p - 1], because the header sits at position 0.
     */
    val videos = ArrayList<FilterVideoItem>()
    var footerState: LoadState = HiddenState

    fun replaceItems(newVideos: List<FilterVideoItem>) {
        val oldCount = videos.size
        val hadFooter = canLoadMore()
        // The footer is hidden before the removals are announced so that itemCount matches each
        // notification. With 4 videos and a footer, the footer at position 5 goes first, and then
        // positions 1 to 4 go.
        footerState = HiddenState
        if (hadFooter) notifyItemRemoved(oldCount + 1)
        videos.clear()
        if (oldCount > 0) notifyItemRangeRemoved(1, oldCount)
        videos.addAll(newVideos)
        // New cards start at position 1, after the header, and the footer stays hidden until
        // footerState changes.
        if (newVideos.isNotEmpty()) notifyItemRangeInserted(1, newVideos.size)
    }

    /**
     * One header, plus the videos, plus the footer when it is shown. For example, 10 videos with
     * the footer give 12.
     */
    override fun getItemCount() = videos.size + 1 + if (canLoadMore()) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_FILTER
        // With no videos canLoadMore is false, so position 0 is the only item and it is the
        // header.
        canLoadMore() && position == itemCount - 1 -> TYPE_LOAD_MORE
        else -> TYPE_VIDEO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_FILTER -> {
                val filterView = FilterRowsView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    // Picks from the header use the option's own rowType.
                    setOnSelect { selectHandler.invoke(it.rowType, it) }
                }
                FilterHeaderViewHolder(filterView)
            }
            TYPE_LOAD_MORE -> LoadMoreViewHolderFactory.create(parent)
            else -> {
                val binding = ItemFilterVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FilterVideoViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is FilterHeaderViewHolder -> {
                // The header is bound again with the full items list each time it is bound.
                headerView = holder.rowsView.also { it.bindRows(items) }
            }
            is LoadMoreViewHolder -> holder.bind(footerState)
            is FilterVideoViewHolder -> {
                val item = videos[position - 1]
                val b = holder.binding
                val cover = b.cover
                val loader = SingletonImageLoader.get(cover.context)
                val request = ImageRequest.Builder(cover.context)
                    .data(item.coverUrl)
                    .target(cover)
                    .placeholder(R.drawable.placeholder_cover)
                    .error(R.drawable.placeholder_cover)
                    .build()
                loader.enqueue(request)
                AppUtils.renderCardTags(item.cornerTags, b.coverContainer)
                b.title.text = item.title

                b.cast.text = item.cast
                // Blank cast or update text hides its line, so recycled cards don't show empty
                // rows.
                b.cast.visibility = if (item.cast.isBlank()) View.GONE else View.VISIBLE

                b.remarks.text = item.updateInfo
                b.remarks.visibility = if (item.updateInfo.isBlank()) View.GONE else View.VISIBLE

                b.root.setOnClickListener { loadMoreHandler.invoke(item) }
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // The identity check clears headerView only when the recycled holder owns the tracked
        // view.
        if (holder is FilterHeaderViewHolder && headerView === holder.rowsView) headerView = null
        super.onViewRecycled(holder)
    }

    companion object {
        const val TYPE_FILTER = 0
        const val TYPE_VIDEO = 1
        const val TYPE_LOAD_MORE = 2
    }

    /**
     * The footer needs at least one video, so a list with no videos never shows it.
     */
    fun canLoadMore(): Boolean {
        return videos.isNotEmpty() && showsLoadFooter(footerState)
    }
}
