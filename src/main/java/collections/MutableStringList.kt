package collections

/**
 * A growable list of strings that is filled while mutable and then marked read-only.
 */
class MutableStringList(initialCapacity: Int) : ArrayList<String>(initialCapacity) {
    var isReadOnly: Boolean = false

    val length: Int
        get() = size

    fun checkIsMutable() {
        if (isReadOnly) {
            throw UnsupportedOperationException("list is read-only")
        }
    }

    companion object {
        /** The shared empty, read-only list. */
        @JvmField
        val EMPTY: MutableStringList = MutableStringList(0).also { it.isReadOnly = true }
    }
}
