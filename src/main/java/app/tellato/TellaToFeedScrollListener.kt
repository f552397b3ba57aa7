/*
 * Passes RecyclerView scroll states to the feed controller. A drag clears the host pause, and
 * reaching idle reports that the snap has settled. The settling state does nothing.
 */
package app.tellato

import androidx.recyclerview.widget.RecyclerView

class TellaToFeedScrollListener(
    private val host: TellaToFeedController,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        rv: RecyclerView,
        newState: Int,
    ) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Clearing this flag lets `ActionRunner` kind 0 apply playback again.
                host.isHostPaused = false
            }
        }

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> host.onSnapSettled()
        }
    }
}
