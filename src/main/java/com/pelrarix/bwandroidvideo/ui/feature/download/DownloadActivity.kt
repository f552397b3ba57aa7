/*
 * Shows the download page, with a summary of active downloads and completed downloads grouped by
 * video, plus an edit mode for selecting and deleting entries. The presenter owns the page state
 * and pushes it through render, while this activity forwards clicks and performs navigation.
 * editMode mirrors the last rendered state and decides whether a row click toggles selection or
 * opens the next screen. Deletion takes two steps: the toolbar calls requestDelete, and only the
 * confirm dialog's positive button calls confirmDelete.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDownloadBinding
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity
import dagger.hilt.android.AndroidEntryPoint
import app.download.ui2.DownloadAdapter
import app.download.page.DownloadPageUiState
import app.download.page.DownloadSelectPresenter
import javax.inject.Inject
import toast.showToast
import app.ui.applyBottomInsets
import app.ui.applyFlatEdgeEffect

@AndroidEntryPoint
class DownloadActivity : Hilt_DownloadActivity<ActivityDownloadBinding>(), DownloadContract.View {

    @Inject lateinit var presenter: DownloadSelectPresenter

    /**
     * Only render writes this, so clicks before the first render behave as if edit mode were off.
     */
    var editMode = false
    /**
     * Outside edit mode a row toggle does nothing and a group click goes to onCompletedGroupClick.
     * The summary row forwards in either mode.
     */
    private val adapter = DownloadAdapter(
        onToggle = { item -> if (editMode) presenter.toggleSelectActive(item.id) else Unit },
        onGroupClick = { group -> if (editMode) presenter.toggleSelectGroup(group.videoId) else presenter.onCompletedGroupClick(group.videoId, group.title) },
        onSummaryClick = { presenter.onActiveSummaryClick() },
    )

    override fun createBinding(): ActivityDownloadBinding = ActivityDownloadBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.navBack.setOnClickListener { finish() }
        // The same button enters or leaves edit mode depending on the mirrored flag, and render
        // then relabels it as done or manage.
        binding.navEditAction.setOnClickListener { if (editMode) presenter.exitEditMode() else presenter.enterEditMode() }
        binding.downloadList.layoutManager = LinearLayoutManager(this)
        binding.downloadList.adapter = adapter
        // With no item animator, each submitted list appears without change animations.
        binding.downloadList.itemAnimator = null
        binding.downloadList.applyFlatEdgeEffect()
        binding.storageFooter.applyBottomInsets()
        binding.editToolbar.root.applyBottomInsets()
        binding.editToolbar.editSelectAll.setOnClickListener { presenter.toggleSelectAll() }
        binding.editToolbar.editDelete.setOnClickListener { presenter.requestDelete() }
    }

    /**
     * Applies the whole page state each time, so every visibility and label set here follows from
     * state alone.
     */
    override fun render(state: DownloadPageUiState) {
        editMode = state.isEditing
        adapter.submitList(state.rows)
        binding.downloadEmpty.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        binding.downloadList.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
        // On an empty page the edit action is hidden, so it cannot be tapped there.
        binding.navEditAction.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
        binding.navEditAction.setText(if (state.isEditing) R.string.common_done else R.string.download_manage)
        binding.storageFooter.visibility = if (state.isEditing) View.GONE else View.VISIBLE
        binding.storageFooter.bindStorage(state.storage)
        binding.editToolbar.root.visibility = if (state.isEditing) View.VISIBLE else View.GONE
        // The selected count is formatted into the delete label. With 0 selected the button is
        // disabled and drawn at half alpha; with 3 it shows 3 and is enabled at full alpha.
        binding.editToolbar.editDelete.text = getString(R.string.download_btn_delete, state.selectedCount)
        binding.editToolbar.editDelete.isEnabled = state.selectedCount > 0
        binding.editToolbar.editDelete.alpha = if (state.selectedCount > 0) 1f else 0.5f
        // When everything is selected, the same button offers to clear the selection instead.
        binding.editToolbar.editSelectAll.setText(
            if (state.allSelected) R.string.download_btn_clear_selection else R.string.download_select_all,
        )
    }

    override fun navigateToDownloading() = startActivity(Intent(this, DownloadingActivity::class.java))

    /**
     * Passes the group's id and title under the keys video_id and video_title.
     */
    override fun navigateToEpisodes(videoId: Long, videoTitle: String) =
        startActivity(
            Intent(this, DownloadEpisodesActivity::class.java)
                .putExtra("video_id", videoId)
                .putExtra("video_title", videoTitle),
        )

    /**
     * Cancel only closes the dialog, and the positive button is the only path here to
     * presenter.confirmDelete.
     */
    override fun showDeleteConfirm(count: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.download_delete_title)
            .setMessage(getString(R.string.download_delete_confirm, count))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.download_delete_positive) { _, _ -> presenter.confirmDelete() }
            .show()
    }

    override fun showDeletedToast() = showToast(R.string.download_deleted)
    override fun showError(message: String) = showMessage(R.string.common_error, message)

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }
}
