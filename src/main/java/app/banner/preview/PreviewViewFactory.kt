/*
 * Builds a VideoPlayerView for a given FrameLayout; the controller uses the shared CREATE_PREVIEW
 * instance.
 */
package app.banner.preview

import android.widget.FrameLayout

class PreviewViewFactory : (FrameLayout) -> VideoPlayerView {
    companion object { val CREATE_PREVIEW = PreviewViewFactory() }
    override fun invoke(p1: FrameLayout) = VideoPlayerView(p1)
}
