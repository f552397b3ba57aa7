package timing

/** An entry stamped with the time it was recorded. */
interface TimedEntry {
    val timestamp: Long
}
