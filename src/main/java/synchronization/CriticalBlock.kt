package synchronization

/** Work run while the store's lock is held. */
fun interface CriticalBlock {
    fun execute(): Any?
}
