package state

/** Sorts a raw state value into its [StateCategory]. */
fun interface StateCategorizer {
    fun categorize(raw: Any?): StateCategory
}
