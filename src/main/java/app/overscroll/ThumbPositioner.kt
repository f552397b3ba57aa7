package app.overscroll

import android.view.ViewGroup

class ThumbPositioner(val container: ViewGroup) {
    var client: PullRefreshController? = null

    /**
     * Offsets from any controller other than client are ignored; with client null, every call is
     * ignored.
     */
    fun setThumbOffset(client: PullRefreshController, offset: Float) {
        // Only the controller that currently owns the container may move it
        if (this.client != client) return
        container.translationY = offset
    }
}
