package holder

/** Holds the values that an [app.state.StateFlags] delegate reads, indexed by its bits. */
interface StateHolder {
    val values: List<Any?>
}
