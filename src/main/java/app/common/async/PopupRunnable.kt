package app.common.async

import androidx.core.view.OneShotPreDrawListener
import app.launch.LaunchEvent
import app.launch.LaunchResult
import app.launch.LaunchState

class PopupRunnable(
    val host: SplashAdController,
    val kind: Int,
) : Runnable {
    /**
     * kind 0 finishes showing, 1 marks the ad rendered, 2 removes the container, 3 advances the
     * state, and any other value reports a pending timeout.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val state = host.state
                val emit = if (state.phase != LaunchState.SHOWING) {
                    LaunchResult.EMPTY
                } else if (!state.rendered) {
                    state.fail(LaunchEvent.SHOW_FAILED)
                } else {
                    state.phase = LaunchState.DONE
                    LaunchResult(state.drainEffects(), state.report(LaunchEvent.SHOWN_COMPLETE, state.shownAt))
                }
                host.dispatch(emit)
            }
            1 -> {
                val state = host.state
                if (state.phase == LaunchState.SHOWING) {
                    state.rendered = true
                }
                // Dispatches even when not showing, with an empty result.
                host.dispatch(LaunchResult.EMPTY)
                if (state.phase == LaunchState.SHOWING) {
                    val container = host.splashContainer
                    if (container != null) {
                        val child = container.getChildAt(0)
                        if (child != null) {
                            OneShotPreDrawListener.add(child, SplashPreDrawAction(child, host, 0))
                        } else {
                            // The ad view is not attached yet; wait for it to be added.
                            container.setOnHierarchyChangeListener(SplashHierarchyListener(container, host))
                        }
                        // The container is removed 700 ms later whether or not either listener has
                        // fired.
                        host.handler.postDelayed(PopupRunnable(host, 2), 700L)
                    }
                }
            }
            2 -> host.removeContainer()
            3 -> host.dispatch(host.state.advance())
            else -> {
                val state = host.state
                val emit = if (!state.timeoutPending) {
                    LaunchResult.EMPTY
                } else {
                    // Cleared before reporting, so a repeated run emits TIMEOUT at most once.
                    state.timeoutPending = false
                    LaunchResult(event = state.report(LaunchEvent.TIMEOUT, null))
                }
                host.dispatch(emit)
            }
        }
    }
}
