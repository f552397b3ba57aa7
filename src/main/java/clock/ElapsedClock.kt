package clock

/** A clock that gives the current time in milliseconds. */
interface ElapsedClock {
    fun now(): Long
}
