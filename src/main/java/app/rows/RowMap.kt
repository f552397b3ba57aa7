package app.rows

/**
 * Rows kept by key in arrival order, so groups render in the order their sources answered.
 */
class RowMap<T>(initialCapacity: Int) {
    val map = LinkedHashMap<String, T>(initialCapacity)

    /** The first value stored under a key wins; returns the value already there, if any. */
    fun putIfAbsent(key: String, value: T): T? = map.putIfAbsent(key, value)

    fun isEmpty(): Boolean = map.isEmpty()
}
