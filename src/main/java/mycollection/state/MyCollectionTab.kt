package mycollection.state

/** Top tabs of the follow and reservation page. */
enum class MyCollectionTab {
    FOLLOW,
    HISTORY,
    RESERVATION,
}
