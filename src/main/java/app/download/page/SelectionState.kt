/*
 * Holds the page's selected ids as a set that the presenter toggles, bulk-sets, clears or counts.
 */
package app.download.page

class SelectionState {
    private val _selectedIds = mutableSetOf<String>()
    val selectedIds: MutableSet<String> get() = _selectedIds
    val selectedCount: Int get() = _selectedIds.size

    fun toggleSelection(itemId: String) {
        // add returns false for an id already present, and that id is then removed.
        if (!_selectedIds.add(itemId)) _selectedIds.remove(itemId)
    }

    fun selectAll(allIds: Set<String>, isSelectAll: Boolean) {
        _selectedIds.clear()
        if (isSelectAll) _selectedIds.addAll(allIds)
    }

    fun clearSelection() {
        _selectedIds.clear()
    }

}
