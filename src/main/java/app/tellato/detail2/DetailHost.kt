package app.tellato.detail2

/** The detail page's host as the feed cards' two-argument callbacks see it. */
interface DetailHost {
    /** Loads the danmaku of the feed item at this adapter position. */
    fun loadDanmakuFor(position: Int)
}
