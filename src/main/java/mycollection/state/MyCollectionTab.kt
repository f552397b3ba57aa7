package mycollection.state

/** Top tabs of the follow and reservation page. */
enum class MyCollectionTab {
    FOLLOW,
    RESERVATION;

    companion object {
        /** The top tab view's name for its second tab, the reservations (same as [RESERVATION]). */
        @JvmField
        val HISTORY = RESERVATION
    }
}
