/*
 * Shows rankings with three lists: horizontal type chips, a four-column category grid that can
 * collapse, and a vertical ranking list, as the view side of RankingContract. Each adapter reports
 * selections through its own handler. categoryExpanded tracks whether the grid and its scrim are
 * open, and collapseCategories hides both. The presenter is attached and asked to load in
 * initData, and detached in onDestroyView.
 */
package com.pelrarix.bwandroidvideo.ui.feature.filter

import app.filter2.ChipAdapter
import app.filter2.ChipItem
import app.filter2.RankingAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.filter.RankingCategoryItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingType
import com.pelrarix.bwandroidvideo.databinding.FragmentRankingContentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.filter.LeftSpacingDecoration
import app.filter.RankingClickListener
import app.filter.RankingPresenter
import app.filter.RankingSelectionHandler
import app.filter.TopSpacingDecoration
import javax.inject.Inject
import app.ui.applyFlatEdgeEffect

@AndroidEntryPoint
class RankingContentFragment : Hilt_RankingContentFragment<FragmentRankingContentBinding>(), RankingContract.View {

    @Inject lateinit var presenter: RankingPresenter

    /**
     * The three handlers wrap this fragment and are told apart only by the number 0, 1 or 2.
     */
    val categoryAdapter = ChipAdapter(R.layout.item_ranking_category_header, RankingSelectionHandler(this, 0))
    val typeAdapter = ChipAdapter(R.layout.item_ranking_type, RankingSelectionHandler(this, 1))
    val listAdapter = RankingAdapter(RankingSelectionHandler(this, 2))

    /**
     * collapseCategories returns early while this is false, so a second collapse neither hides
     * views again nor restarts the arrow animation.
     */
    var categoryExpanded = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRankingContentBinding =
        FragmentRankingContentBinding.inflate(inflater, container, false)

    override fun initData() {
        presenter.attach(this)
        presenter.load()
    }

    override fun initView() {
        // One gap serves twice: as left spacing between type chips and as top spacing between
        // category rows.
        val gap = resources.getDimensionPixelSize(R.dimen.spacing_8dp)
        binding.types.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.types.adapter = typeAdapter
        binding.types.addItemDecoration(LeftSpacingDecoration(gap))
        binding.types.applyFlatEdgeEffect()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = listAdapter
        binding.list.applyFlatEdgeEffect()
        binding.categoryGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.categoryGrid.adapter = categoryAdapter
        binding.categoryGrid.addItemDecoration(TopSpacingDecoration(gap))
        binding.categoryGrid.applyFlatEdgeEffect()
        // Both the category trigger and the scrim forward clicks to this fragment through the same
        // listener type, distinguished by 0 and 1.
        binding.categoryTrigger.setOnClickListener(RankingClickListener(this, 0))
        binding.scrim.setOnClickListener(RankingClickListener(this, 1))
    }

    fun collapseCategories() {
        if (!categoryExpanded) return
        categoryExpanded = false
        binding.scrim.visibility = View.GONE
        binding.categoryGrid.visibility = View.GONE
        // Sets an absolute angle, so the arrow always ends at 90 degrees however often this runs.
        binding.categoryArrow.animate().rotation(90f).setDuration(150L).start()
    }

    override fun showLoading() {
        // Clears the list and resets the hot flag, and hides the sort text and empty view, so that
        // only the spinner shows while loading.
        listAdapter.showHot = false
        listAdapter.items.clear()
        listAdapter.items.addAll(emptyList())
        listAdapter.notifyDataSetChanged()
        binding.sortDesc.text = ""
        binding.sortDesc.visibility = View.GONE
        binding.empty.visibility = View.GONE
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

    override fun showTypes(types: List<RankingType>, selectedId: String) {
        // Each type becomes a chip carrying only its id and name. The whole list and its selection
        // change together, so the full list is redrawn.
        typeAdapter.items = types.map { ChipItem(it.id, it.name) }
        typeAdapter.selectedId = selectedId
        typeAdapter.notifyDataSetChanged()
    }

    override fun showCategories(categories: List<RankingCategoryItem>, selectedId: String) {
        // Label is the selected category's name, or blank when no category has that id.
        binding.categoryName.text = categories.firstOrNull { it.id == selectedId }?.name ?: ""
        categoryAdapter.items = categories.map { ChipItem(it.id, it.name) }
        categoryAdapter.selectedId = selectedId
        categoryAdapter.notifyDataSetChanged()
    }

    override fun showItems(items: List<RankingListItem>, showsHotValue: Boolean) {
        // The flag is set before the notify so that rebound rows use the new value.
        listAdapter.showHot = showsHotValue
        listAdapter.items.clear()
        listAdapter.items.addAll(items)
        listAdapter.notifyDataSetChanged()
        // The empty view shows only for an empty list, so a non-empty result hides it again.
        binding.empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showSortDescription(desc: String) {
        binding.sortDesc.text = desc
        // Whitespace-only text counts as blank and hides the row.
        binding.sortDesc.visibility = if (desc.isNotBlank()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

}
