package app.common

/** Where a [app.callback.DisplayQueue] shows its items, one at a time; returns once the item is gone. */
fun interface DisplayHost {
    suspend fun display(item: Any, animate: Boolean)
}
