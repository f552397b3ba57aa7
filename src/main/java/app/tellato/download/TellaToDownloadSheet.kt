/*
 * Implements the View side of the download contract as a sheet. The constructor inflates the
 * layout and wires the header, a horizontal segment list, a six-column episode grid and the two
 * buttons, then hands the request to the presenter. The presenter pushes a view state into render,
 * which refreshes both adapters, the header action and the start button. bottomSheet is assigned
 * from outside. Dismiss paths use it when present and otherwise detach the presenter directly.
 * Enqueued and ticket-failure messages use a custom toast layout anchored at the bottom.
 */
package app.tellato.download

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.helpers.Helpers
import app.network.client.showToast
import app.player2.BottomSheetHelper
import app.player2.DialogSlideIn
import app.player2.EpisodeNumberAdapter
import app.player2.GridSpacingItemDecoration
import app.tellato.detail2.PanelBridge
import app.tellato.detail2.TellaToClearAction
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToDownloadBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToPanelHeaderBinding
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.download.TellaToDownloadContract

class TellaToDownloadSheet internal constructor(
    val activity: FragmentActivity,
    val presenter: TellaToDownloadPresenter,
    request: TellaToDownloadRequest,
    private val sourceIndex: Int,
    @Suppress("UNUSED_PARAMETER") slideIn: DialogSlideIn?,
    val headerBinder: TellaToClearAction,
) : TellaToDownloadContract.View {

    internal val binding = SheetTellaToDownloadBinding.inflate(LayoutInflater.from(activity))
    private val header = PanelBridge(binding.sddlHeader)
    var bottomSheet: BottomSheetHelper? = null

    /**
     * A segment tap goes through TellaToBridge kind 0, which updates the presenter's page and
     * re-renders.
     */
    private val segmentAdapter = EpisodeNumberAdapter(TellaToBridge(0, presenter) as (Int) -> Unit)

    private val gridAdapter =
        TellaToCellAdapter(presenter::onCellClick)

    /**
     * Starts at -1 so the first render always scrolls to the selected segment.
     */
    private var selectedSegment = -1

    init {
        header.bindHeader(
            R.string.short_drama_download_title,
            HostAction(this, 2),
            R.string.short_drama_download_select_all,
            presenter::onSelectAllClick,
        )
        val spacing = activity.resources.getDimensionPixelSize(R.dimen.qb_px_10)
        binding.sddlSegments.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = segmentAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }
        binding.sddlGrid.apply {
            layoutManager = GridLayoutManager(activity, COLUMN_COUNT)
            adapter = gridAdapter
            itemAnimator = null
            addItemDecoration(GridSpacingItemDecoration(COLUMN_COUNT, spacing))
        }
        binding.sddlMyDownloads.setOnClickListener(DownloadClickListener(this, 0))
        binding.sddlStart.setOnClickListener(DownloadClickListener(this, 1))
        presenter.request = request
    }

    override fun showLoading() {
    }

    override fun showError(message: String) {
    }

    override fun hideLoading() {
    }

    override fun showNoSources() {
        showToast(activity, R.string.short_drama_download_no_sources)
        // Without a shown sheet, the presenter is detached directly, since no dismiss callback
        // will do it.
        bottomSheet?.dismiss() ?: presenter.detach()
    }

    override fun showTicketFailed(message: String?) {
        // A null or blank message falls back to the default ticket-failure text.
        val msg = message?.takeUnless { it.isBlank() }
            ?: activity.getString(R.string.download_failed_ticket)
        val layout = LayoutInflater.from(activity).inflate(R.layout.toast_share_copy_link, null, false)
        layout.findViewById<TextView>(R.id.tvToastText).text = msg
        // The margin lifts the toast above the bottom edge.
        val margin = activity.resources.getDimensionPixelOffset(R.dimen.qb_px_17)
        val toast = Toast(activity.applicationContext)
        toast.view = layout
        Helpers.showToast(
            toast,
            Toast.LENGTH_SHORT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            margin,
        )
    }

    override fun showUnsupported() {
        showToast(activity, R.string.short_drama_download_unsupported)
    }

    override fun showEnqueued(count: Int) {
        val msg = activity.getString(R.string.download_enqueued, count)
        val layout = LayoutInflater.from(activity).inflate(R.layout.toast_share_copy_link, null, false)
        layout.findViewById<TextView>(R.id.tvToastText).text = msg
        val margin = activity.resources.getDimensionPixelOffset(R.dimen.qb_px_17)
        val toast = Toast(activity.applicationContext)
        toast.view = layout
        Helpers.showToast(
            toast,
            Toast.LENGTH_SHORT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            margin,
        )
    }

    override fun openMyDownloads() {
        val sheet = bottomSheet
        val openDownloads = HostAction(this, 1)
        // Without a sheet the page opens at once. With one, the open is deferred to the sheet's
        // listener so it happens after the dialog closes.
        if (sheet == null) {
            openDownloads()
        } else {
            // Open the downloads page once the sheet has been dismissed, after its own close.
            sheet.listener = openDownloads
            sheet.dialog.dismiss()
        }
    }

    override fun render(state: TellaToDownloadViewState) {
        @Suppress("UNCHECKED_CAST")
        segmentAdapter.items = state.segments as List<IntRange>
        segmentAdapter.selectedIndex = state.selectedSegment
        segmentAdapter.notifyDataSetChanged()
        // The segment row is hidden when there is one segment or none.
        binding.sddlSegments.visibility = if (state.segments.size > 1) View.VISIBLE else View.GONE

        // Scrolling only on a segment change keeps re-renders from download updates from resetting
        // the user's scroll. A new segment also sends the grid back to its top.
        if (state.selectedSegment != selectedSegment) {
            selectedSegment = state.selectedSegment
            binding.sddlSegments.scrollToPosition(selectedSegment)
            binding.sddlGrid.scrollToPosition(0)
        }

        @Suppress("UNCHECKED_CAST")
        gridAdapter.items = state.cells as List<TellaToDownloadCell>
        gridAdapter.notifyDataSetChanged()

        // The header action stays dimmed and disabled until the state is ready.
        binding.sddlHeader.sdpAction.apply {
            isEnabled = state.ready
            alpha = if (state.ready) 1f else 0.4f
        }
        (header.target as ViewTellaToPanelHeaderBinding).sdpAction.setText(
            if (state.allSelected) R.string.common_cancel_select else R.string.short_drama_download_select_all
        )

        val count = state.selectedCount
        // Start needs a ready state and at least one selection. Example: 3 selected gives the
        // counted label with 3; 0 selected gives the plain label, disabled.
        val canStart = state.ready && count > 0
        binding.sddlStart.isEnabled = canStart
        binding.sddlStart.alpha = if (canStart) 1f else 0.4f
        binding.sddlStart.text = if (canStart) {
            activity.getString(R.string.short_drama_download_start_count, count)
        } else {
            activity.getString(R.string.short_drama_download_start)
        }
    }

    private companion object {
        /**
         * Shared by the grid and its spacing decoration so the gaps match the column count.
         */
        const val COLUMN_COUNT = 6
    }
}
