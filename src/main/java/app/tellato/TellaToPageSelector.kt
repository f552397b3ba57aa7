package app.tellato

/** Selects the feed page at an adapter index; DispatchRunnable2Screens kind 0 calls it once the position check passes. */
fun interface TellaToPageSelector {
    fun select(index: Int)
}
