package com.pelrarix.bwandroidvideo.ui.feature.download.active

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.download3.BulkAction
import app.download3.DownloadingAdapter
import app.download3.DownloadingClickListener
import app.download3.DownloadingPresenter
import app.download3.DownloadingRow
import app.download3.DownloadingUiState
import app.ui.applyBottomInsets
import app.ui.applyFlatEdgeEffect
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDownloadingBinding
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import toast.showToast

/** The tasks still downloading, waiting or paused, with their bulk action and edit mode. */
@AndroidEntryPoint
class DownloadingActivity : Hilt_DownloadingActivity<ActivityDownloadingBinding>(), DownloadingContract.View {

    @Inject lateinit var presenter: DownloadingPresenter

    /**
     * Mirrors the last rendered isEditing. The edit button reads it at click time to pick between
     * entering and leaving edit mode.
     */
    var editMode = false
        private set

    // A row click goes to the presenter, which toggles the selection or starts or pauses the task.
    private val adapter = DownloadingAdapter { presenter.onRowClick(it) }

    override fun createBinding(): ActivityDownloadingBinding = ActivityDownloadingBinding.inflate(layoutInflater)

    override fun initView() {
        binding.navBack.setOnClickListener(DownloadingClickListener(this, 0))
        binding.navEditAction.setOnClickListener(DownloadingClickListener(this, 1))
        binding.btnBulkAction.setOnClickListener(DownloadingClickListener(this, 2))
        binding.btnConcurrentCount.setOnClickListener(DownloadingClickListener(this, 3))
        binding.editToolbar.editSelectAll.setOnClickListener(DownloadingClickListener(this, 4))
        binding.editToolbar.editDelete.setOnClickListener(DownloadingClickListener(this, 5))
        binding.downloadingList.layoutManager = LinearLayoutManager(this)
        binding.downloadingList.adapter = adapter
        // With no animator, rows change in place on each progress update instead of animating.
        binding.downloadingList.itemAnimator = null
        binding.downloadingList.applyFlatEdgeEffect()
        binding.storageFooter.applyBottomInsets()
        binding.editToolbar.root.applyBottomInsets()
    }

    override fun render(state: DownloadingUiState) {
        // Set first so clicks arriving after this render follow the new mode.
        editMode = state.isEditing
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(state.rows as List<DownloadingRow>)
        binding.navEditAction.setText(if (state.isEditing) R.string.common_done else R.string.download_manage)
        binding.btnBulkAction.setText(
            if (state.bulkAction == BulkAction.PAUSE_ALL) R.string.downloading_pause_all else R.string.downloading_start_all,
        )
        renderConcurrentCount(state.concurrentCount)
        // The storage footer and the edit toolbar are never visible together.
        binding.storageFooter.visibility = if (state.isEditing) View.GONE else View.VISIBLE
        binding.storageFooter.bindStorage(state.storage)
        binding.editToolbar.root.visibility = if (state.isEditing) View.VISIBLE else View.GONE
        // At zero selected the delete button is disabled and drawn at half opacity.
        binding.editToolbar.editDelete.text = getString(R.string.download_btn_delete, state.selectedCount)
        binding.editToolbar.editDelete.isEnabled = state.selectedCount > 0
        binding.editToolbar.editDelete.alpha = if (state.selectedCount > 0) 1f else 0.5f
        binding.editToolbar.editSelectAll.setText(
            if (state.allSelected) R.string.download_btn_clear_selection else R.string.download_select_all,
        )
    }

    override fun renderConcurrentCount(count: Int) {
        binding.btnConcurrentCount.text = getString(R.string.downloading_concurrent_count, count)
    }

    override fun closePage() = finish()

    override fun openConcurrentCountSetting() =
        startActivity(Intent(this, ConcurrentDownloadCountActivity::class.java))

    /** Only the positive button deletes; cancel just closes the dialog. */
    override fun showDeleteConfirm(count: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.download_delete_title)
            .setMessage(getString(R.string.download_delete_confirm, count))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.download_delete_positive) { _, _ -> presenter.confirmDelete() }
            .show()
    }

    override fun showDeletedToast() = showToast(R.string.download_deleted)

    override fun onStart() {
        // Attached only between onStart and onStop, so the presenter renders only while visible.
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }
}
