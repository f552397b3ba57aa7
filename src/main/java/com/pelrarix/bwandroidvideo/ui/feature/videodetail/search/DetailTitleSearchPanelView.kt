/*
 * Implements the search view contract as a panel with a horizontal chip list of sources above a
 * vertical result list, where a load-more footer follows the results. The adapters and the scroll
 * listener get helper objects built with this view, tagged 0 for sources and 1 for results. The
 * host wires the source-click, item-click, load-more and collapse callbacks. Render methods only
 * push data into adapters and toggle visibility. Theming recolors text and rebinds the adapters
 * only when the theme differs from what they hold.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DetailTitleSearchRow
import app.callback.EpisodeChipAdapter
import app.callback.LoadMoreScrollListener
import app.callback.SearchResultAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ViewDetailTitleSearchPanelBinding
import app.callback.PanelEventForwarder
import app.common.helpers.Helpers
import app.ui.applyFlatEdgeEffect
import app.common.state.HiddenState
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState

class DetailTitleSearchPanelView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), DetailTitleSearchContract.View {

    private val binding: ViewDetailTitleSearchPanelBinding =
        ViewDetailTitleSearchPanelBinding.inflate(LayoutInflater.from(context), this)

    private val sourcesAdapter = EpisodeChipAdapter(PanelEventForwarder(0, this))
    val resultsAdapter = SearchResultAdapter(PanelEventForwarder(1, this))
    private val footerAdapter = LoadMoreAdapter()
    /**
     * Holds the last footer given to renderResults; assigning it directly does not update
     * footerAdapter.
     */
    var footerState: LoadState = HiddenState

    var onSourceClick: ((Int) -> Unit)? = null
    var onItemClick: ((DetailTitleSearchRow) -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    var onCollapse: (() -> Unit)? = null

    init {
        // A clickable panel consumes touches, so taps do not fall through to views beneath it.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        binding.searchPanelCollapse.setOnClickListener { onCollapse?.invoke() }
        binding.searchPanelSources.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = sourcesAdapter
            // Without an item animator, the per-chip change notifications in renderSources rebind
            // in place.
            itemAnimator = null
            applyFlatEdgeEffect()
        }
        binding.searchPanelResults.apply {
            layoutManager = LinearLayoutManager(context)
            // The footer adapter is concatenated after the results, so the load-more row always
            // sits below the last result.
            adapter = ConcatAdapter(resultsAdapter, footerAdapter)
            itemAnimator = null
            applyFlatEdgeEffect()
            addOnScrollListener(LoadMoreScrollListener(this@DetailTitleSearchPanelView))
        }
        applyTheme(null)
    }

    fun applyTheme(theme: VideoDetailThemeConfig?) {
        setBackgroundColor(theme?.background ?: ContextCompat.getColor(context, R.color.background))
        val textColor = theme?.title ?: ContextCompat.getColor(context, R.color.title)
        val hintColor = theme?.subtextFaint ?: ContextCompat.getColor(context, R.color.subtext_faint)
        binding.searchPanelTitle.setTextColor(textColor)
        binding.searchPanelCollapse.setColorFilter(textColor)
        binding.searchPanelLoadingText.setTextColor(hintColor)
        binding.searchPanelEmptyText.setTextColor(hintColor)
        // Adapters are fully rebound only when the theme is not equal to the one they already
        // hold, so repeated calls with the same theme cost nothing.
        if (theme != sourcesAdapter.themeConfig) {
            sourcesAdapter.themeConfig = theme
            sourcesAdapter.notifyDataSetChanged()
        }
        if (theme != resultsAdapter.themeConfig) {
            resultsAdapter.themeConfig = theme
            resultsAdapter.notifyDataSetChanged()
        }
    }

    fun setTitle(title: String) {
        binding.searchPanelTitle.text = title
    }

    override fun renderSources(titles: List<String>, selected: Int) {
        // The old list and selection are read before being replaced; the diff below needs them.
        val previous = sourcesAdapter.items
        val previousSelected = sourcesAdapter.selectedIndex
        sourcesAdapter.items = titles
        sourcesAdapter.selectedIndex = selected
        // Incremental updates apply only when the new list extends the old one unchanged: old
        // [A,B] to new [A,B,C] inserts one item at 2, while [A,C] falls back to a full refresh.
        // The size check runs first, so subList never goes out of range.
        val canUpdateIncrementally = titles.size >= previous.size &&
            titles.subList(0, previous.size) == previous
        if (canUpdateIncrementally) {
            if (titles.size > previous.size) {
                sourcesAdapter.notifyItemRangeInserted(previous.size, titles.size - previous.size)
            }
            // When the selection moves, both the old and the new chip are rebound; an index
            // outside the new list is skipped.
            if (previousSelected != selected) {
                if (previousSelected in titles.indices) sourcesAdapter.notifyItemChanged(previousSelected)
                if (selected in titles.indices) sourcesAdapter.notifyItemChanged(selected)
            }
        } else {
            sourcesAdapter.notifyDataSetChanged()
        }
        binding.searchPanelSources.visibility = if (titles.isEmpty()) GONE else VISIBLE
    }

    override fun renderResults(rows: List<DetailTitleSearchRow>, footer: LoadState, resetScroll: Boolean) {
        // The footer is updated before the rows are submitted.
        footerState = footer
        footerAdapter.setState(footer)
        resultsAdapter.submitList(rows) {
            // The scroll reset runs in submitList's completion callback rather than immediately.
            if (resetScroll) binding.searchPanelResults.scrollToPosition(0)
        }
    }

    override fun showEmpty(empty: Boolean) {
        binding.searchPanelEmpty.visibility = if (empty) VISIBLE else GONE
    }

    override fun showSearching(searching: Boolean) {
        binding.searchPanelLoadingGroup.visibility = if (searching) VISIBLE else GONE
        binding.searchPanelLoading.setRefreshing(searching)
    }

    /**
     * Loading and searching share one indicator.
     */
    override fun showLoading() = showSearching(true)

    override fun hideLoading() = showSearching(false)

    override fun showError(message: String) {
        val context = context
        val view = LayoutInflater.from(context).inflate(R.layout.toast_help, null, false)
        // The helper puts the message into the custom layout's title and returns the vertical
        // offset used to place the toast.
        val yOffset = Helpers.applyTextWithDimen(view.findViewById<TextView>(R.id.title)!!, message, context, R.dimen.text_size_small)
        val toast = Toast(context.applicationContext).apply { this.view = view }
        Helpers.showToast(toast, 0, 81, 0, yOffset)
    }
}
