package com.pelrarix.bwandroidvideo.ui.feature.download.episodes

import app.episode2.DownloadEpisodesPageUiState
import app.ui.presenter.BaseView

/**
 * The downloaded episodes of one video: the presenter owns edit mode and selection; the view
 * renders each state it receives and opens the player or the download page.
 */
interface DownloadEpisodesContract {
    interface View : BaseView {
        fun render(state: DownloadEpisodesPageUiState)

        fun showOfflineFileMissingToast()

        fun openOfflinePlayer(id: String, filePath: String, title: String)

        fun openDownloadMore(videoId: Long, videoTitle: String, coverUrl: String, sourceIndex: Int)

        /** Count is the number of selected episodes named in the confirmation message. */
        fun showDeleteConfirm(count: Int)

        fun showDeletedToast()
    }

    interface Presenter {
        fun load(id: Long)

        fun onEpisodeClick(id: String)

        fun onMoreEntryClick()

        fun enterEditMode()

        fun exitEditMode()

        fun requestDelete()

        fun confirmDelete()

        fun toggleSelect(id: String)

        fun toggleSelectAll()
    }
}
