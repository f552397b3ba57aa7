package media.hls

/**
 * A pool racing to replace ConnectionPool2's current one: it is adopted when its request wins, and
 * retired once every request holding it ([refCount]) has released it.
 */
internal class QueueEntry(val pool: Lease) {
    var refCount = 1
}
