package app.player3

/** Where player callbacks are delivered. */
interface ThreadPoster {
    fun isMainThread(): Boolean

    fun post(task: () -> Unit)
}
