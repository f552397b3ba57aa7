package app.tellato

import android.content.Context
import android.view.View
import app.home3.HomeChannelSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Holds what the home channel manager needs: the [host] context, the view's [state] scope, the
 * channel [cache] and the callback that takes the new channel list. [listener] is the dialog
 * while it is showing.
 */
class FeedViewHolder(
    val host: Context,
    val state: CoroutineScope,
    val cache: HomeChannelSync,
    val onChannels: (Any?) -> Any?,
) {
    var listener: Any? = null

    // The swipe hint and its tick, set by whoever shows the hint; each bind restarts the tick.
    lateinit var swipeHint: View
    var tickRunnable: Runnable? = null
    var onBind: () -> Unit = {}
    /** Run when the hint is tapped (the user starts seeking by hand); set with the hint. */
    var onSeekStart: () -> Unit = {}

    // Saving runs off the main thread but still ends with the view's scope.
    val ioScope: CoroutineScope = CoroutineScope(state.coroutineContext + Dispatchers.IO)
}
