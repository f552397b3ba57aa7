package app.playback.ui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The feed player's window state for the PiP controller: [enter] closes the open panels and tells
 * the feed panel's PiP listeners, [exit] tells them it ended. A state waiting for its result is held in
 * [pendingRequest] until taken once (AdaptedInvoker kind 7) or dropped by [reset] (kind 6).
 */
class PlayerStateProvider(
    private val pipListeners: List<(Boolean) -> Unit>,
    private val closePanels: () -> Unit,
) {
    val pendingRequest = MutableStateFlow<PlaybackUiState?>(null)
    var listener: ResultListener = ResultListener { _, _ -> }

    fun enter() {
        closePanels()
        pipListeners.forEach { it(true) }
    }

    fun exit() {
        pipListeners.forEach { it(false) }
    }

    fun reset() {
        pendingRequest.value = null
    }

    /** On entering PiP the waiting state is dropped as well (TellaToDetailActivity). */
    fun clear() = reset()

    fun interface ResultListener {
        fun onResult(ok: Boolean, payload: Any?)
    }
}

/** A player state waiting for its result, with what the result is delivered with. */
class PlaybackUiState(val payload: Any?)
