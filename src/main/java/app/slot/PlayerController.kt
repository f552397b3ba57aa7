/*
 * Bundles a detail player with callbacks and mutable flags for prerendering, frame readiness,
 * mute, looping and pending work, none of which are read here. At construction it hands the player
 * a LazyValueFactory built from this controller as its prerender-frame listener.
 */
package app.slot

import app.datastore.LazyValueFactory
import app.tellato.PlaybackTask
import app.tellato.PrerenderResultHandler
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

class PlayerController(
    val player: BWVideoDetailPlayer,
    val startFrameRenderer: () -> Unit,
    val markReady: () -> Unit,
    val onPrerenderAdopted: () -> Unit,
) {
    var prerenderPending = false
    var frameReady = false
    var rendered = false
    var muted = false
    var looping = false
    var pendingCommand: PlaybackTask? = null
    var pendingState: PrerenderResultHandler? = null

    init {
        player.setOnPrerenderFrame(LazyValueFactory(this, 2))
    }

}
