/*
 * Runs one deferred UI step chosen by kind. The target is cast only inside run, so a target of the
 * wrong type fails with a ClassCastException when the task executes, not when it is posted.
 */
package app.overscroll

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWSeekOverlayView
import tv.danmaku.ijk.media.exo2.Media3CacheExportUtils

/**
 * 投递到 UI 线程执行的视图任务。
 *
 * 一个 Runnable 子类，三种形态（[kind] 选择）：0 为列表 fling，1 按比例设置进度宽度，
 * 其他值把 [amount] 交给 [Media3CacheExportUtils.b]。
 */
internal class DeferredViewTask(
    private val target: Any,
    private val amount: Float,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val recyclerView = target as RecyclerView
                // A detached list is skipped. The amount is negated, so a positive amount of 2400
                // becomes fling(0, -2400).
                if (recyclerView.isAttachedToWindow) {
                    recyclerView.fling(0, -amount.toInt())
                }
            }

            1 -> {
                val overlay = target as BWSeekOverlayView
                val params = overlay.progressFill.layoutParams
                // amount is a fraction of the track width: a 400 px track with 0.25 gives a 100 px
                // fill. Reassigning layoutParams makes the new width take effect.
                params.width = (overlay.progressTrack.width * amount).toInt()
                overlay.progressFill.layoutParams = params
            }

            else -> Media3CacheExportUtils.b(target as Media3CacheExportUtils.ExportCallback, amount)
        }
    }
}
