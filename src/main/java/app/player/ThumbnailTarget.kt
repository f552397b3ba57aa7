/*
 * Coil target for a progress-bar thumbnail. A result is applied only if the view still wants the
 * same url, so a late load for an earlier url is dropped, and start or error events change
 * nothing.
 */
package app.player

import coil3.Image
import coil3.asDrawable
import coil3.target.Target
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerProgressBarView

/**
 * 进度条缩略图加载目标：地址仍匹配时设置缩略图并重绘
 */
class ThumbnailTarget(private val view: PlayerProgressBarView, private val url: String) : Target {
    override fun onError(image: Image?) = Unit
    override fun onStart(image: Image?) = Unit
    override fun onSuccess(image: Image) {
        if (view.thumbUrl == url) {
            view.thumbDrawable = image.asDrawable(view.resources)
            view.invalidate()
        }
    }
}
