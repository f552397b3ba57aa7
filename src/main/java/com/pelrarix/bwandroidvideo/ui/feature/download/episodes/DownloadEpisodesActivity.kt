package com.pelrarix.bwandroidvideo.ui.feature.download.episodes

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.datastore.LazyValueFactory
import app.episode2.DownloadEpisodesClickListener
import app.episode2.DownloadEpisodesPageUiState
import app.episode2.DownloadEpisodesPresenter
import app.episode2.EpisodesAdapter
import app.player2.ShortsCallback
import app.ui.applyBottomInsets
import app.ui.applyFlatEdgeEffect
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDownloadEpisodesBinding
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import toast.showToast
import userdetail.ConfirmDialogClickListener

/**
 * The downloaded episodes of one video (extras "video_id" and "video_title"): play one offline,
 * download more, or select and delete in edit mode.
 */
@AndroidEntryPoint
class DownloadEpisodesActivity :
    Hilt_DownloadEpisodesActivity<ActivityDownloadEpisodesBinding>(), DownloadEpisodesContract.View {

    @Inject lateinit var presenter: DownloadEpisodesPresenter

    /** Mirrors the last rendered isEditing; row and edit-button clicks read it at click time. */
    var editMode = false
        private set

    // The "more" entry asks the presenter for the download page; an episode row is toggled in edit
    // mode and opened otherwise.
    private val adapter = EpisodesAdapter(LazyValueFactory(this, 1), ShortsCallback(this, 17))

    override fun createBinding(): ActivityDownloadEpisodesBinding =
        ActivityDownloadEpisodesBinding.inflate(layoutInflater)

    override fun initView() {
        binding.navTitle.text = intent.getStringExtra("video_title").orEmpty()
        binding.navBack.setOnClickListener(DownloadEpisodesClickListener(this, 0))
        binding.navEditAction.setOnClickListener(DownloadEpisodesClickListener(this, 1))
        binding.editToolbar.editSelectAll.setOnClickListener(DownloadEpisodesClickListener(this, 2))
        binding.editToolbar.editDelete.setOnClickListener(DownloadEpisodesClickListener(this, 3))
        binding.episodesList.layoutManager = LinearLayoutManager(this)
        binding.episodesList.adapter = adapter
        binding.episodesList.itemAnimator = null
        binding.episodesList.applyFlatEdgeEffect()
        binding.storageFooter.applyBottomInsets()
        binding.editToolbar.root.applyBottomInsets()
    }

    override fun initData() {
        presenter.load(intent.getLongExtra("video_id", 0L))
    }

    override fun render(state: DownloadEpisodesPageUiState) {
        // Set first so clicks arriving after this render follow the new mode.
        editMode = state.isEditing
        adapter.submitList(state.rows)
        binding.episodesEmpty.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        binding.episodesList.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
        binding.navEditAction.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
        binding.navEditAction.setText(if (state.isEditing) R.string.common_done else R.string.download_manage)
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

    override fun showOfflineFileMissingToast() = showToast(R.string.download_offline_file_missing)

    override fun openOfflinePlayer(id: String, filePath: String, title: String) =
        startActivity(
            Intent(this, OfflinePlayerActivity::class.java)
                .putExtra("download_id", id)
                .putExtra("local_path", filePath)
                .putExtra("title", title),
        )

    override fun openDownloadMore(videoId: Long, videoTitle: String, coverUrl: String, sourceIndex: Int) =
        startActivity(
            Intent(this, DownloadSelectActivity::class.java)
                .putExtra("video_id", videoId)
                .putExtra("video_title", videoTitle)
                .putExtra("cover_url", coverUrl)
                .putExtra("source_index", sourceIndex),
        )

    /** Only the positive button deletes; cancel just closes the dialog. */
    override fun showDeleteConfirm(count: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.download_delete_title)
            .setMessage(getString(R.string.download_delete_confirm, count))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.download_delete_positive, ConfirmDialogClickListener(this, 5))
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
