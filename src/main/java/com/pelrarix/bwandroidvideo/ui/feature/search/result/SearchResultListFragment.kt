/*
 * Hosts one source and type of search results in a RecyclerView, with a load-more footer after the
 * results, pull-down refresh and an infinite-scroll listener. initView builds the list. initData
 * attaches the presenter, passes the source and type from the arguments, and starts a collector
 * scoped to the view lifecycle. onDestroyView releases the refresher and detaches the presenter.
 * The view methods switch visibility among the empty view, the loading group and the network-error
 * page.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import pullrefresh.PullDownRefresher
import app.common.state.LoadMoreAdapter
import app.common.state.HiddenState
import app.common.state.LoadState
import app.home2.ActionDispatcher
import app.interceptor.SampleTracker
import app.search.injection.InfiniteScrollListener
import app.search.injection.LifecycleCollector
import app.search.injection.ResultListAction
import app.search.injection.SearchResultListPresenter
import app.search.suggest.SearchResultAdapter
import app.ui.applyFlatEdgeEffect
import app.media.helpers.AppUtils

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.databinding.FragmentSearchResultListBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Hilt injects presenter and sampleTracker when the fragment attaches, so both are set before
 * initView and initData run.
 */
@AndroidEntryPoint
class SearchResultListFragment : Hilt_SearchResultListFragment<FragmentSearchResultListBinding>(), SearchResultListContract.View {

    @Inject
    internal lateinit var presenter: SearchResultListPresenter

    @Inject
    lateinit var sampleTracker: SampleTracker

    /**
     * Built on first access from the ResultListAction initializer with code 0.
     */
    private val adapterLazy = AppUtils.createUnsafeLazy(ResultListAction(this, 0))
    /**
     * An unchecked cast: if the initializer yields another type, this getter throws
     * ClassCastException on every access.
     */
    internal val adapter: SearchResultAdapter
        get() = adapterLazy.value as SearchResultAdapter
    private val loadMoreRenderer = LoadMoreAdapter()
    /**
     * Nullable so onDestroyView can drop it; initView makes a new one for each view.
     */
    private var refreshHelper: PullDownRefresher? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSearchResultListBinding {
        val binding = FragmentSearchResultListBinding.inflate(inflater, group, false)
        return binding
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = layoutManager
        // Results come first and the footer second, so the load-more row always sits below the
        // last result.
        binding.recycler.adapter = ConcatAdapter(adapter, loadMoreRenderer)
        binding.recycler.applyFlatEdgeEffect()
        binding.recycler.addOnScrollListener(InfiniteScrollListener(layoutManager, this))

        // The refresh fires past the distance_60 dimension, runs ResultListAction code 1, and
        // reports pull changes through ActionDispatcher code 5.
        refreshHelper = PullDownRefresher(
            list = binding.recycler,
            header = binding.refreshHeader,
            triggerPx = resources.getDimensionPixelSize(R.dimen.distance_60),
            onRefresh = ResultListAction(this, 1),
        ).apply { onPullingChanged = ActionDispatcher(this@SearchResultListFragment, 5) }
    }

    override fun initData() {
        binding.networkError.onRetry = { presenter.retry() }

        // attach comes before setSource, so any view call that setSource makes finds a view
        // attached.
        presenter.attach(this)
        // Without arguments the source is an empty string and the type id is 0.
        val source = arguments?.getString("source") ?: ""
        val typeId = arguments?.getInt("type_id", 0) ?: 0
        presenter.setSource(source, typeId)

        // 在视图生命周期内启动收集协程
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollector(this@SearchResultListFragment).collect() }
    }

    override fun showResults(items: List<SearchResultItem>, keyword: String) {
        binding.networkError.visibility = View.GONE
        adapter.updateResults(keyword, items)
        // The empty view appears only when the list has zero items.
        binding.empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun appendResults(items: List<SearchResultItem>) {
        // Mutates the adapter's own list in place, so it must be mutable; with 20 rows and 10 new
        // ones, the insert is notified at 20 with count 10.
        val current = adapter.results
        // An empty page adds nothing and sends no notification.
        if (items.isNotEmpty()) {
            val start = current.size
            current.addAll(items)
            adapter.notifyItemRangeInserted(start, items.size)
        }
    }

    override fun clearResults() {
        adapter.updateResults("", emptyList())
        // Hides the footer so no stale load-more state remains after the list is cleared.
        loadMoreRenderer.setState(HiddenState)
        // 清空数据时隐藏空状态，空态由 showResults 根据实际数据控制
        binding.empty.visibility = View.GONE
        binding.networkError.visibility = View.GONE
    }

    override fun showLoading() {
        // The empty view is hidden even when the early return below skips the spinner.
        binding.empty.visibility = View.GONE
        // 如果网络错误页正在显示，不被 loading 覆盖
        if (binding.networkError.visibility == View.VISIBLE) return
        binding.loadingGroup.visibility = View.VISIBLE
        binding.loading.isRefreshing = true
    }

    override fun hideLoading() {
        binding.loading.isRefreshing = false
        binding.loadingGroup.visibility = View.GONE
    }

    override fun renderLoadMoreState(state: LoadState) {
        loadMoreRenderer.setState(state)
    }

    override fun showError(message: String) {
        hideLoading()
        // Keeps the list and the error page as they are and shows a toast.
        showToast(message)
    }

    override fun showNetworkError() {
        hideLoading()
        // When results are already shown, they stay and only a toast appears; the full error page
        // is used only for an empty list.
        if (adapter.results.isNotEmpty()) {
            showToast("")
        } else {
            binding.empty.visibility = View.GONE
            binding.networkError.visibility = View.VISIBLE
            binding.networkError.showContent()
        }
    }

    override fun finishRefresh() {
        // Does nothing before initView or after onDestroyView, since refreshHelper is null then.
        refreshHelper?.finishRefresh()
    }

    override fun onDestroyView() {
        // Releases the touch listeners and detaches the presenter before super.onDestroyView,
        // while the binding still refers to the old views.
        refreshHelper?.releaseTouchListeners()
        refreshHelper = null
        presenter.detach()
        super.onDestroyView()
    }
}
