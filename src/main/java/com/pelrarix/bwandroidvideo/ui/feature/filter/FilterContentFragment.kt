/*
 * Shows the filter screen's rows as a header above a three-column video grid, as the view side of
 * FilterContract. initData attaches the injected presenter and loads the requested type, and the
 * view methods below then redraw the grid. rowCount links showRows to showLoading, so the spinner
 * can be placed under the rows. The presenter is detached in onDestroyView.
 */
package com.pelrarix.bwandroidvideo.ui.feature.filter

import app.filter2.FilterAdapter
import app.filter2.GridSpacingDecoration
import app.dispatch.LambdaInvoker
import app.network.CallbackDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
import com.pelrarix.bwandroidvideo.databinding.FragmentFilterContentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.filter.FilterPresenter
import app.filter.FilterScrollListener
import app.filter.FilterSpanSizeLookup
import javax.inject.Inject
import app.common.state.LoadState
import app.ui.applyFlatEdgeEffect
import app.media.helpers.AppUtils.createUnsafeLazy

@AndroidEntryPoint
class FilterContentFragment : Hilt_FilterContentFragment<FragmentFilterContentBinding>(), FilterContract.View {

    /**
     * Attached in initData and detached in onDestroyView, so it holds this view only while the
     * view exists.
     */
    @Inject lateinit var presenter: FilterPresenter

    /**
     * Built on first access, which is after the fragment itself exists, because both handlers take
     * this fragment.
     */
    val adapter by createUnsafeLazy {
        FilterAdapter(
            selectHandler = LambdaInvoker(this, 4),
            loadMoreHandler = CallbackDispatcher(this, 10),
        )
    }
    /**
     * Count of rows from the last showRows call. It starts at 0, so before any rows arrive the
     * spinner is offset only by the top inset.
     */
    var rowCount = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFilterContentBinding =
        FragmentFilterContentBinding.inflate(inflater, container, false)

    override fun initData() {
        presenter.attach(this)
        // getInt falls back to 1 when the key is absent, and the elvis operator covers a fragment
        // with no arguments at all.
        presenter.load(arguments?.getInt("type_id", 1) ?: 1)
    }

    override fun initView() {
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = FilterSpanSizeLookup(this)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        binding.recycler.applyFlatEdgeEffect()
        binding.recycler.addItemDecoration(
            GridSpacingDecoration(
                spacing = resources.getDimensionPixelSize(R.dimen.filter_grid_spacing_4dp),
                topSpacing = resources.getDimensionPixelSize(R.dimen.filter_grid_header_8dp),
            ),
        )
        binding.recycler.addOnScrollListener(FilterScrollListener(this))
    }

    override fun showLoading() {
        adapter.replaceItems(emptyList())
        binding.empty.visibility = View.GONE
        val rowHeight = resources.getDimensionPixelSize(R.dimen.filter_row_height_option)
        val topInset = resources.getDimensionPixelSize(R.dimen.filter_row_height_info)
        // Puts the spinner below the rows already shown. For example, 3 rows of 40 px with a 60 px
        // inset give 3 * 40 + 60 = 180 px.
        binding.loading.translationY = (rowCount * rowHeight + topInset).toFloat()
        binding.loading.visibility = View.VISIBLE
        binding.loading.isRefreshing = true
    }

    override fun hideLoading() {
        binding.loading.isRefreshing = false
        binding.loading.visibility = View.GONE
    }

    override fun showError(message: String) {
        hideLoading()
        showToast(message)
    }

    override fun showRows(rows: List<FilterRowData>) {
        rowCount = rows.size
        adapter.items = rows
        // When the header view is bound, its rows are refreshed in place. Otherwise position 0 is
        // marked changed so the header picks up the rows when it is bound.
        adapter.headerView?.bindRows(rows)
        if (adapter.headerView == null) {
            adapter.notifyItemChanged(FIRST_ITEM)
        }
    }

    override fun showVideos(videos: List<FilterVideoItem>) {
        adapter.replaceItems(videos)
        binding.empty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun appendVideos(videos: List<FilterVideoItem>) {
        // An empty page sends no notification. With 10 videos, adding 5 inserts positions 11 to
        // 15.
        val added = videos.isNotEmpty()
        if (added) {
            // the header row sits at position 0, so videos start at 1
            val start = adapter.videos.size + 1
            adapter.videos.addAll(videos)
            adapter.notifyItemRangeInserted(start, videos.size)
        }
    }

    override fun renderLoadMoreState(state: LoadState) {
        // Returns early for an unchanged state, so the footer is not notified again.
        if (state == adapter.footerState) return
        val wasShown = adapter.canLoadMore()
        adapter.footerState = state
        val isShown = adapter.canLoadMore()
        // Footer comes after the header and every video: with 10 videos it sits at 11.
        val footerPosition = adapter.videos.size + FOOTER_OFFSET
        // If the footer stays hidden, nothing is notified. Otherwise the row is inserted, removed
        // or rebound to match whether it was shown before and after.
        when {
            !wasShown && isShown -> adapter.notifyItemInserted(footerPosition)
            wasShown && !isShown -> adapter.notifyItemRemoved(footerPosition)
            wasShown -> adapter.notifyItemChanged(footerPosition)
        }
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    companion object {
        private const val FIRST_ITEM = 0
        private const val FOOTER_OFFSET = 1
    }
}
