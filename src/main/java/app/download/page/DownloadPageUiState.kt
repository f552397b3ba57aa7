package app.download.page

import storage.StorageInfo

/**
 * A full snapshot the page renders in one pass, storage figures included.
 */
data class DownloadPageUiState(
    val rows: N9.c<*>,
    val isEditing: Boolean,
    val isEmpty: Boolean,
    val selectedCount: Int,
    val allSelected: Boolean,
    val storage: StorageInfo
)
