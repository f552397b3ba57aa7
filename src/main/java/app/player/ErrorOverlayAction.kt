/*
 * Runs one of the error overlay's callbacks picked by a code: 0 switches kernel, 1 switches
 * source, any other value retries, and an unset callback does nothing.
 */
package app.player

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerErrorOverlayView

/**
 * 播放错误覆盖层按钮动作：按编号调用覆盖层上对应的回调
 */
class ErrorOverlayAction(private val view: PlayerErrorOverlayView, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> view.onSwitchKernel?.invoke()
            1 -> view.onSwitchSource?.invoke()
            else -> view.onRetry?.invoke()
        }
    }
}
