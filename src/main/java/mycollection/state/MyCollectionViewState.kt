package mycollection.state

/**
 * Immutable snapshot of the collection screen. selectedIds keeps selections in insertion order and
 * drops duplicates.
 */
data class MyCollectionViewState(
    val mode: CollectionMode,
    val topTab: MyCollectionTab,
    val categories: List<MyCollectionCategory>,
    val selectedCategory: MyCollectionCategory,
    val categoryBarVisible: Boolean,
    val rows: List<MyCollectionRow>,
    val playlistRows: List<PlaylistGroup.PlaylistTile>,
    val editing: Boolean,
    val selectedIds: LinkedHashSet<String>,
    val allSelected: Boolean,
    val editVisible: Boolean,
    val empty: EmptyReason,
)
