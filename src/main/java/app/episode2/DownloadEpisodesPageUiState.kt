package app.episode2

import app.download.select.DownloadStorageFooterModel

/**
 * Download-episodes screen page UI state: drive RecyclerView / empty / edit-mode.
 */
data class DownloadEpisodesPageUiState(
    val rows: List<DownloadRow>,
    val isEditing: Boolean,
    val isEmpty: Boolean,
    val selectedCount: Int,
    val allSelected: Boolean,
    val storage: DownloadStorageFooterModel,
)
