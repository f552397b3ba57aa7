/*
 * Runs a deferred attach of the owner's player: kind 0 places it in the layout with no anchor, any
 * other kind puts it in its root anchored on the layout.
 */
package app.banner.preview

import android.widget.FrameLayout

class DeferredPlaybackTask(private val owner: VideoPlayerView, private val layout: FrameLayout, private val kind: Int) :
    Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> owner.attachTo(layout, null)
            else -> owner.attachTo(owner.root, layout)
        }
    }
}
