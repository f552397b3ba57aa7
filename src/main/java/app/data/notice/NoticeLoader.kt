package app.data.notice

/** Loads what a notice needs before it can be dismissed; blocking, so callers run it off the main thread. */
interface NoticeLoader {
    /** True when the load succeeded. */
    fun load(): Boolean
}
