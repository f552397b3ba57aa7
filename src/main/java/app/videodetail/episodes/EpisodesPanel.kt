/*
 * Shows the episode list in a bottom sheet as a four-column grid, marks the selected episode and
 * lets the user flip between original and reversed order. The constructor and the sort button both
 * rebuild the cell list. Once the adapter has applied each new list, the grid scrolls the selected
 * episode into view. Tapping a cell not marked as playing passes its index to selectListener. The
 * panel never updates its own selection.
 */
package app.videodetail.episodes

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.detail.binding.BottomSheetShowListener
import app.ui.applyBottomInsets
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.databinding.PanelDetailEpisodesBinding
import videodetail.DetailActionHandler

/**
 * 视频详情页"选集"面板：
 * - BottomSheet；用户选中新集时执行 selectListener 回调。
 * - 顶部按钮切换"倒序 / 正序"，关闭按钮关闭面板。
 */
internal class EpisodesPanel(
    context: Context,
    private val items: List<EpisodeItem>,
    selectedIndex: Int,
    peekHeightPx: Int,
    internal val selectListener: DetailActionHandler,
) {
    internal val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
    internal val binding = PanelDetailEpisodesBinding.inflate(LayoutInflater.from(context))
    /**
     * Taps on a playing cell are ignored. Other taps pass the cell's index, which is the episode's
     * position in items whatever the display order.
     */
    private val adapter = EpisodeGridAdapter { item ->
        if (!item.isPlaying) selectListener.invoke(item.index)
    }
    internal var descending = false
    /**
     * Clamped into the list's index range. With no items, the upper bound is raised to 0 so
     * coerceIn never gets an inverted range. For example, 5 with three items becomes 2.
     */
    internal var selectedIndex: Int = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))

    init {
        dialog.setContentView(binding.root)
        binding.episodesPanelRoot.applyBottomInsets()
        dialog.window?.setDimAmount(0f)
        dialog.setOnShowListener(
            BottomSheetShowListener(dialog, peekHeightPx, true),
        )
        binding.episodesPanelGrid.layoutManager = GridLayoutManager(context, 4)
        binding.episodesPanelGrid.adapter = adapter
        binding.episodesPanelGrid.itemAnimator = null
        binding.episodesPanelGrid.addItemDecoration(
            GridSpacingDecoration(context.resources.getDimensionPixelSize(R.dimen.page_padding_h)),
        )

        binding.episodesPanelClose.setOnClickListener { dialog.dismiss() }
        binding.episodesPanelSort.setOnClickListener { toggleOrder() }

        // The first scroll waits until the adapter holds the list, since the grid has no positions
        // before that.
        submitItems(after = ::scrollToSelected)
    }

    fun show() = dialog.show()

    private fun toggleOrder() {
        descending = !descending
        submitItems(after = ::scrollToSelected)
    }

    fun submitItems(after: () -> Unit) {
        val cells = items.mapIndexed { index, item ->
            DetailEpisodeCell(index, item.name, index == selectedIndex)
        }
        // asReversed gives a reversed view of cells without copying, so grid positions run from
        // last episode to first when descending.
        val ordered = if (descending) cells.asReversed() else cells
        // after runs only once the list is committed, so the scroll uses the new positions.
        adapter.submitList(ordered) { after() }
    }

    private fun scrollToSelected() {
        val position = selectedIndex.takeIf { it in items.indices } ?: return
        // Maps the episode index to its grid position. With 10 items in descending order, index 2
        // sits at position 7.
        val target = if (descending) items.size - 1 - position else position
        binding.episodesPanelGrid.scrollToPosition(target)
        // The posted call runs after the pending layout and puts the target row at the top. The
        // plain scrollToPosition above only brings it into view.
        binding.episodesPanelGrid.post {
            (binding.episodesPanelGrid.layoutManager as? GridLayoutManager)
                ?.scrollToPositionWithOffset(target, 0)
        }
    }

}
