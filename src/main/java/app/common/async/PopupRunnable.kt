/*
 * Runs one splash ad step on the host, chosen by kind, and passes its result to host.handleResult.
 * Kind 0 completes a showing ad, failing it if the ad never appeared. Kind 1 marks the ad shown
 * and hooks its first drawn view. Kind 2 removes the container. Kind 3 starts loading, and any
 * other kind reports a timeout once.
 */
package app.common.async

import androidx.core.view.OneShotPreDrawListener
import launch.FrameInfo
import launch.LaunchOutcome
import launch.LaunchState

class PopupRunnable(
    val host: SplashAdController,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val state = host.state
                // Outside SHOWING only an empty frame is emitted, so a late run after completion
                // or failure produces no metrics.
                val emit = if (state.state != LaunchState.SHOWING) {
                    FrameInfo.EMPTY
                } else if (!state.adShown) {
                    state.finish(LaunchOutcome.SHOW_FAILED)
                } else {
                    state.state = LaunchState.DONE
                    FrameInfo(state.getFinishActions(), state.takeMetrics(LaunchOutcome.SHOWN_COMPLETE, state.startTime))
                }
                host.handleResult(emit)
            }
            1 -> {
                val state = host.state
                if (state.state == LaunchState.SHOWING) {
                    state.adShown = true
                }
                host.handleResult(FrameInfo.EMPTY)
                // Checked again after handleResult, so hooks are attached only if the ad is still
                // showing.
                if (state.state == LaunchState.SHOWING) {
                    val container = host.splashContainer
                    if (container != null) {
                        val child = container.getChildAt(0)
                        if (child != null) {
                            OneShotPreDrawListener.add(child, DeferredPoster(child, host, 0))
                        } else {
                            // The ad view is not attached yet; wait for it to be added.
                            container.setOnHierarchyChangeListener(SplashHierarchyListener(container, host))
                        }
                        // Kind 2 runs 700 ms later to remove the container, whichever listener
                        // path was taken above.
                        host.handler.postDelayed(PopupRunnable(host, 2), 700L)
                    }
                }
            }
            2 -> host.removeContainer()
            3 -> host.handleResult(host.state.startLoading())
            else -> {
                val state = host.state
                val emit = if (!state.started) {
                    FrameInfo.EMPTY
                } else {
                    // Clearing started means a second timeout run emits an empty frame instead of
                    // repeating the metrics.
                    state.started = false
                    FrameInfo(emptyList<Any>(), state.takeMetrics(LaunchOutcome.TIMEOUT, null))
                }
                host.handleResult(emit)
            }
        }
    }
}
