/*
 * Holds the activity, player, host, dialog holder and lifecycle scope of a video detail screen,
 * and creates its download panel coordinator lazily.
 */
package app.tellato

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.player.PlayerController
import app.util.keyed.VideoCacheUtils
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import videodetail.DialogHolder

class VideoDetailController(
    val activity: FragmentActivity,
    val controller: TellaToFeedViewHolder,
    val player: BWVideoDetailPlayer,
    val host: PlayerController,
    val overlay: DialogHolder,
    val scope: LifecycleCoroutineScope,
) {
    var app: (() -> Any?)? = null
    val helper = TickRunnable(this, 0)
    /**
     * SwitchFunction0 kind 0 builds and attaches the coordinator on first read, not at
     * construction.
     */
    val downloadPanelLazy = VideoCacheUtils.createUnsafeLazy(SwitchFunction0(this, 0))
}
