package app.scroll

/**
 * Two small int states, each read under its user's names: the promo reveal's current offset and
 * its bound, and the home pager's pending scroll (index and target, -1 when none is pending).
 */
class PageScrollTracker {
    @JvmField var offset: Int = 0
    @JvmField var maxOffset: Int = 0
    var index: Int = 0
    var target: Int = 0

    /** The reveal offset, as the promo controller names it. */
    var currentOffset: Int
        get() = offset
        set(value) { offset = value }
}
