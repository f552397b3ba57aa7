/*
 * Fragment that implements the result view: it attaches the injected presenter in initData, runs
 * any keyword queued before that point, and detaches in onDestroyView. The presenter drives the
 * screen back through the view methods, which switch the empty and loading widgets and hand rows
 * plus the keyword to a list adapter.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.rulemode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrarix.bwandroidvideo.databinding.FragmentAllSourcesResultBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.media.helpers.AppUtils.createUnsafeLazy
import app.ui.applyFlatEdgeEffect
import javax.inject.Inject
import app.search.adapter.ActionDispatcher
import app.search.adapter.SearchResultAdapter
import app.search.adapter.AllSourcesResultPresenter
import app.search.adapter.KeyedItem
import app.interceptor.SampleTracker

@AndroidEntryPoint
class AllSourcesResultFragment : Hilt_AllSourcesResultFragment<FragmentAllSourcesResultBinding>(), AllSourcesResultContract.View {

    @Inject internal lateinit var presenter: AllSourcesResultPresenter

    @Inject lateinit var tracker: SampleTracker

    /**
     * A keyword stored here before initData runs is searched once the presenter is attached; it is
     * cleared first so a later initData does not search it again.
     */
    internal var pendingKeyword: String? = null
    /**
     * Built on first access, which initView triggers when it assigns the recycler's adapter.
     */
    private val adapter by createUnsafeLazy {
        ActionDispatcher(this, 0)() as SearchResultAdapter
    }

    override fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.recycler.itemAnimator = null
        binding.recycler.applyFlatEdgeEffect()
    }

    override fun initData() {
        presenter.attach(this)
        pendingKeyword?.let {
            pendingKeyword = null
            presenter.search(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAllSourcesResultBinding =
        FragmentAllSourcesResultBinding.inflate(inflater, container, false)

    override fun showLoading() = showSearching(true)
    override fun hideLoading() = showSearching(false)
    override fun showError(message: String) = showToast(message)

    override fun showEmpty(isEmpty: Boolean) {
        binding.empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun showSearching(searching: Boolean) {
        binding.loadingGroup.visibility = if (searching) View.VISIBLE else View.GONE
        binding.loading.isRefreshing = searching
    }

    override fun renderRows(rows: List<KeyedItem>, keyword: String) {
        // The keyword is set before submitList so the adapter already holds the query that matches
        // the new rows.
        adapter._searchQuery = keyword
        adapter.submitList(rows)
    }

    override fun onDestroyView() {
        // Pairs with the attach in initData, so the presenter stops pointing at this view once its
        // views are destroyed.
        presenter.detach()
        super.onDestroyView()
    }
}
