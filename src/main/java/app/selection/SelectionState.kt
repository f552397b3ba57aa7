package app.selection

/**
 * Edit-mode selection of My Collection: whether editing is on and which video ids are checked,
 * in the order they were checked.
 */
class SelectionState {
    var editing: Boolean = false
    var allSelected: Boolean = false
    val selectedIds = LinkedHashSet<Long>()

    /** True when there are rows and every one of them is checked. */
    fun isAllSelected(ids: List<Long>): Boolean = ids.isNotEmpty() && selectedIds.containsAll(ids)
}
