/*
 * An immutable snapshot of the collection screen: mode, tab, category bar, video and playlist
 * rows, edit selection and empty reason. selectedIds keeps IDs in the order they were selected.
 */
package mycollection.state

import app.model.MyCollectionPlaylistRow
import app.model.MyCollectionVideoRow

data class MyCollectionViewState(
    val mode: CollectionMode,
    val topTab: MyCollectionTab,
    val categories: List<MyCollectionCategory>,
    val selectedCategory: MyCollectionCategory,
    val categoryBarVisible: Boolean,
    val rows: List<MyCollectionVideoRow>,
    val playlistRows: List<MyCollectionPlaylistRow>,
    val editing: Boolean,
    val selectedIds: LinkedHashSet<Long>,
    val allSelected: Boolean,
    val editVisible: Boolean,
    val empty: EmptyReason,
)
