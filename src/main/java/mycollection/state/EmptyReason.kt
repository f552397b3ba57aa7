package mycollection.state

/** Why the collection list shows its empty state, or NONE when it has rows. */
enum class EmptyReason {
    NONE,
    PENDING,
    COLLECTION,
    RESERVATION,
}
