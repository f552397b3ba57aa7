package app.scroll

/**
 * Two int positions a pager or a reveal keeps between frames. The home pager uses [index] and
 * [target] (-1 when no neighbour reload is pending); the detail promo reveal uses [maxOffset] and
 * [currentOffset] (its revealable height and the part shown).
 */
class PageScrollTracker {
    var index = -1
    var target = -1
    @JvmField var maxOffset = 0
    @JvmField var currentOffset = 0
}
