/*
 * Shows watch history as a date-grouped list with a load-more footer, pull-to-refresh and an edit
 * mode for selecting and deleting entries. The activity is a passive view: the injected presenter
 * pushes state through render, showEmptyState, renderLoadMoreState and showDeleteUndo, and taps go
 * back to it through the adapter callback and HistoryClickListener. onStart attaches the
 * presenter, loads, schedules the sync and flushes it, and onStop commits deletes before
 * detaching.
 */
package com.pelrarix.bwandroidvideo.ui.feature.history

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import pullrefresh.PullDownRefresher
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState
import app.history.sync.DateHeader
import app.history.sync.HistoryRow
import app.history.sync.HistoryPageItem
import app.history.sync.HistorySyncManager
import app.history.sync.VideoItem2
import app.ui.applyBottomInsets
import app.ui.applyTopInsets
import app.ui.history2.HistoryAdapter
import app.ui.history2.SectionHeaderDecoration
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityHistoryBinding
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import history.HistoryClickListener
import history.HistoryLoadAction
import history.HistoryPresenter
import history.HistoryScrollListener
import history.HistoryUndoCallback
import javax.inject.Inject
import videodetail.VideoDetailLauncher

@AndroidEntryPoint
class HistoryActivity : Hilt_HistoryActivity<ActivityHistoryBinding>(), HistoryContract.View {

    @Inject lateinit var presenter: HistoryPresenter
    @Inject lateinit var syncer: HistorySyncManager

    /**
     * Set in initData; onDestroy releases its touch listeners and then clears the reference.
     */
    var refreshController: PullDownRefresher? = null
    /**
     * The lambda reads presenter only when a row is clicked, so injection must be done before any
     * click.
     */
    internal val historyAdapter = HistoryAdapter { presenter.onItemClick(it) }
    private val loadMoreAdapter = LoadMoreAdapter()

    override fun initData() {
                refreshController = PullDownRefresher(
            binding.historyList,
            binding.refreshHeader,
            resources.getDimensionPixelSize(R.dimen.new_ui_size8),
            HistoryLoadAction(this, 1)
        )
    }

    override fun initView() {
                binding.historyRoot.applyTopInsets()
        binding.historyFooter.applyBottomInsets()
        binding.historyBack.setOnClickListener(HistoryClickListener(this, 1))
        binding.historyEdit.setOnClickListener(HistoryClickListener(this, 2))
        binding.historySelectAll.setOnClickListener(HistoryClickListener(this, 3))
        binding.historyDelete.setOnClickListener(HistoryClickListener(this, 4))

        binding.historyList.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter places the load-more footer after every history row, so it is always the
        // last item.
        binding.historyList.adapter = ConcatAdapter(historyAdapter, loadMoreAdapter)
        binding.historyList.addItemDecoration(SectionHeaderDecoration(historyAdapter))
                // Item animations are off, as render replaces the whole list and calls
                // notifyDataSetChanged.
                binding.historyList.itemAnimator = null
        binding.historyList.addOnScrollListener(HistoryScrollListener(this))
    }

    override fun createBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(LayoutInflater.from(this))
    }

    override fun onDestroy() {
        refreshController?.releaseTouchListeners()
        refreshController = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.load()
        // Sync scheduling and flushing run on every start, after the presenter has begun loading.
        syncer.scheduleSync(HistoryLoadAction(this, 0))
        syncer.flushPending()
    }

    override fun onStop() {
        // commitDelete runs before detach, so it is called while this view is still attached.
        presenter.commitDelete()
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String) {
        showToast(R.string.error_title_network, message)
    }

    override fun openDetail(videoId: Long) {
        VideoDetailLauncher.launch(this, videoId)
    }

    /**
     * A DateHeader is added whenever an item's relative-date label differs from the previous
     * item's, with one shared "now" for all items. Example: labels A, A, B give header A, item,
     * item, header B, item. Only neighbours are compared, so items must arrive sorted by date to
     * get one header per label.
     */
    override fun render(items: List<HistoryPageItem>, editing: Boolean, selectedIds: Set<String>, allSelected: Boolean) {
        val now = System.currentTimeMillis()
        val list = ArrayList<HistoryRow>()
        var lastLabel: String? = null
        items.forEach { item ->
            val label = AppUtils.formatRelativeDate(this, item.updatedAt, now)
            if (label != lastLabel) { list.add(DateHeader(label)); lastLabel = label }
            list.add(VideoItem2(item))
        }
        historyAdapter.items = list
        historyAdapter.selectionMode = editing
        historyAdapter.selectedIds = selectedIds
        historyAdapter.notifyDataSetChanged()
        binding.historyEdit.text = getString(if (editing) R.string.history_cancel else R.string.history_edit)
        binding.historyFooter.isVisible = editing
        binding.historySelectAll.text = getString(if (allSelected) R.string.history_deselect_all else R.string.history_select_all)
        val count = selectedIds.size
        // With 3 selected the button shows the count text in the dark colour and is enabled; with
        // 0 it shows plain text in the light colour and is disabled.
        binding.historyDelete.text = if (count > 0) getString(R.string.history_delete_btn_count, count) else getString(R.string.history_delete_btn)
        binding.historyDelete.setTextColor(ContextCompat.getColor(this, if (count > 0) R.color.item_bg_dark else R.color.item_bg_light))
        binding.historyDelete.isEnabled = count > 0
    }

    override fun renderLoadMoreState(state: LoadState) {
        loadMoreAdapter.setState(state)
    }

    override fun showEmptyState(empty: Boolean) {
        binding.historyEmpty.isVisible = empty
        binding.historyEmpty.setText(R.string.history_empty)
        // INVISIBLE rather than GONE keeps the edit button's layout space when the list is empty.
        binding.historyEdit.visibility = if (empty) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Each call builds a new long snackbar whose undo action uses HistoryClickListener with 0 and
     * whose dismissal goes to HistoryUndoCallback.
     */
    override fun showDeleteUndo(count: Int) {
        val message = getString(R.string.history_deleted_msg, count)
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setAction(R.string.history_undo, HistoryClickListener(this, 0))
            .addCallback(HistoryUndoCallback(this))
            .show()
    }
}
