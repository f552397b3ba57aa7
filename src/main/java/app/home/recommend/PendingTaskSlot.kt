package app.home.recommend

/** One slot for a value a pending task waits on; null while nothing is pending. */
class PendingTaskSlot<T> {
    var value: T? = null
}
