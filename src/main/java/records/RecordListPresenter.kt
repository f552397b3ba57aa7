package records

/** A presenter showing a list of records: the list is replaced, then [render] draws it. */
abstract class RecordListPresenter {
    val itemList = RecordList()

    abstract fun render()

    class RecordList {
        var items: List<*> = emptyList<Any?>()
            private set

        fun setItems(items: List<*>) {
            this.items = items
        }
    }
}
