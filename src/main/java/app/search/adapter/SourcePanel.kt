/*
 * A bottom sheet showing search sources as a 4-column grid, with an all-sources tile first. The
 * init block wires the close button, the grid and the sheet behavior. showSources() replaces
 * items, then hides the loading views, shows the grid and reloads the adapter. SourceTileAdapter
 * reads items directly, so items must be replaced before the adapter is notified.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.search.AllChoice
import app.search.SearchSourceItem
import app.search.SingleSource
import app.search.entry.SearchActionHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogSearchSourcePanelBinding
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SourcePanel(
    private val activity: SearchActivity,
    val sourceSelector: SearchActionHandler,
) {

    val dialog = BottomSheetDialog(activity, R.style.SearchSourceBottomSheet)

    /**
     * Replaced as a whole in showSources() and read by position in SourceTileAdapter.
     */
    internal var items: List<SourceTile> = emptyList()

    val binding = DialogSearchSourcePanelBinding.inflate(LayoutInflater.from(activity))


    private val adapter = SourceTileAdapter(this)

    init {
        binding.close.setOnClickListener {
            dialog.dismiss()
        }
        // This must match the 4 columns that GridSpacingDecoration assumes.
        val cols = 4
        val space = activity.resources.getDimensionPixelSize(R.dimen.dp_16)
        binding.grid.layoutManager = GridLayoutManager(activity, cols)
        binding.grid.addItemDecoration(GridSpacingDecoration(space))
        binding.grid.adapter = adapter
        dialog.run {
            setContentView(binding.root)
            // The sheet opens fully expanded, and skipCollapsed makes dismissal skip the collapsed
            // state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }


    fun showSources(list: List<SearchSourceItem>) {

        // Position 0 is always the all-sources tile, which is always enabled; every other tile
        // keeps its source's enabled flag.
        items = listOf(
            SourceTile(AllChoice, activity.getString(R.string.search_all_sources), true)
        ) + list.map { item ->
            val component = item.source
            val choice = SingleSource(component)
            SourceTile(choice, item.title, item.isEnabled)
        }


        binding.loading.setRefreshing(false)
        binding.loadingGroup.setVisibility(View.GONE)
        binding.grid.setVisibility(View.VISIBLE)
        // The whole list is replaced, so every tile is rebound.
        adapter.notifyDataSetChanged()
    }
}
