package app.playback

import android.content.Context

/**
 * What [PrefetchManager] reads from the page it prefetches for: the page's [host] context, the
 * episode at an index ([state], null past the list), whether the player has prepared ([cache]) or
 * started ([session]) the next episode itself, and the kernel in use ([listener], for the log).
 */
class PrefetchHost(
    val host: Context,
    val state: (Int) -> Episode?,
    val cache: () -> Boolean,
    val session: () -> Boolean,
    val listener: () -> Any?,
)
