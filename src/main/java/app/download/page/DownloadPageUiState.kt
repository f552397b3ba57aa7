/*
 * Immutable snapshot of the download page: rows, editing and empty flags, selection counts, and
 * the storage footer.
 */
package app.download.page

import app.download.select.DownloadStorageFooterModel
import app.download.ui2.rows.DownloadRow

data class DownloadPageUiState(
    val rows: List<DownloadRow>,
    val isEditing: Boolean,
    val isEmpty: Boolean,
    val selectedCount: Int,
    val allSelected: Boolean,
    val storage: DownloadStorageFooterModel
)
