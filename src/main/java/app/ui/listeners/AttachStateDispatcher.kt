/*
 * Forwards a view's window attach and detach events to one of several controllers, chosen by kind,
 * so each controller can start work when its view appears and release it when the view leaves.
 * Most kinds pair up: what attach registers or schedules, detach removes or cancels. Lifecycle
 * observers, players, image requests and jobs are set back to null so that a later attach starts
 * clean. Kinds with no branch, including 8, do nothing in either method, because neither when
 * statement has an else.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import app.banner.preview.BannerPreviewController
import app.banner.preview.VideoPlayerView
import app.review.ui3.ReviewPanelView as CommentPanel
import app.review.ui2.ReviewDetailView as CommentSheet
import com.google.android.material.bottomsheet.BottomSheetDialog as InputDialog
import app.home2.AutoFlipController
import ui.discover.BannerPreviewController as CarouselController
import ui.discover.DiscoverViewHolder as ImageSequenceLoader
import app.videodetail.episodes.HeatPanel

/**
 * 视图 attach/detach 监听分发器。
 *
 * 按 `kind` 把 `onViewAttachedToWindow` / `onViewDetachedFromWindow`
 * 转到捕获的目标对象。
 */
class AttachStateDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnAttachStateChangeListener {

    /**
     * Kind 8 (the short-drama detail chrome) stands in [AttachStateDispatcherScreens].
     * Kinds 2, 4 and 7 do nothing on attach and only clean up on detach; casts are unchecked, so
     * kind must match target's type.
     */
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            /** 已挂到窗口时注册触摸浏览状态监听。 */
            0 -> (target as IconLayout).run {
                // Registers only when both a listener and a manager exist and the IconLayout
                // itself reports being attached to a window.
                if (touchExplorationListener != null) {
                    val manager = accessibilityManager
                    if (manager != null && ViewCompat.isAttachedToWindow(this)) {
                        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(manager, touchExplorationListener)
                    }
                }
            }
            /** 同步状态、重置计时并重新安排翻页。 */
            1 -> (target as AutoFlipController).run {
                bindLifecycle()
                // Stopping first means updateAutoFlip always starts from a stopped flipper,
                // whatever state it was left in before the detach.
                flipper.stop()
                updateAutoFlip()
            }
            2, 4, 7 -> Unit
            /** 注册观察者，取消待播放，并在下一次绘制前处理 banner。 */
            3 -> (target as BannerPreviewController).run {
                observeLifecycle()
                cancelPendingPlay()
                val previewBanner = banner
                // OneShotPreDrawListener runs the block once before the banner's next draw and
                // then removes itself, so the playing state is decided after layout has settled.
                OneShotPreDrawListener.add(previewBanner) { updatePlayingState() }
            }
            /** 未释放且有数据时强制重新加载当前项。 */
            5 -> (target as ImageSequenceLoader).run {
                if (!(items as Collection<*>).isEmpty()) {
                    // getOrNull yields null when currentIndex falls outside items, so loadGlow
                    // then receives a null cover rather than throwing.
                    loadGlow(items.getOrNull(binding.carousel.currentIndex)?.cover, true)
                }
            }
            /** 注册回调并重启计时。 */
            6 -> (target as CarouselController).run {
                observeLifecycle()
                stopPreview()
                scheduleVisibilityCheck()
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            /** 移除触摸浏览状态监听。 */
            0 -> (target as IconLayout).run {
                val listener = touchExplorationListener
                if (listener != null) {
                    val manager = accessibilityManager
                    if (manager != null) {
                        // Removal is attempted whenever a listener and a manager exist, without
                        // the attached check that registration uses.
                        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, listener)
                    }
                }
            }
            /** 注销翻页回调并重置计时。 */
            1 -> (target as AutoFlipController).run {
                lifecycle?.removeObserver(lifecycleObserver)
                // Nulling lifecycle turns a second detach into a no-op through the safe call.
                lifecycle = null
                flipper.stop()
            }
            /** 关闭回复弹窗并断开 presenter。 */
            2 -> (target as CommentSheet).run {
                val popup = replyInput
                if (popup != null) {
                    (popup.payload as InputDialog).dismiss()
                }
                presenter.detach()
            }
            /** 取消待播放并释放播放器。 */
            3 -> (target as BannerPreviewController).run {
                cancelPendingPlay()
                lastResult = null
                val currentPlayer = player
                if (currentPlayer != null) {
                    (currentPlayer as VideoPlayerView).reset()
                }
            }
            /** 移除滚动回调、关闭两个弹窗并断开 presenter。 */
            4 -> (target as CommentPanel).run {
                val scroller = headerHolder
                // Removes the pending header runnable so it cannot run after detach.
                scroller.mainHandler.removeCallbacks(scroller.progressRefresh)
                val sheet = editorDialog
                if (sheet != null) {
                    sheet.dialog.dismiss()
                }
                val comments = reviewSheet
                if (comments != null) {
                    comments.dialog.dismiss()
                }
                presenter.detach()
            }
            /** 取消进行中的图片请求。 */
            5 -> (target as ImageSequenceLoader).run {
                pendingRequest?.dispose()
                // Nulling the reference after dispose keeps a later detach from disposing the same
                // request again.
                pendingRequest = null
            }
            /** 停止计时并注销回调。 */
            6 -> (target as CarouselController).run {
                stopPreview()
                observedLifecycle?.removeObserver(lifecycleObserver)
                // Clearing observedLifecycle after removal makes a repeated detach harmless and
                // leaves attach free to observe again.
                observedLifecycle = null
            }
            /** 取消加载任务。 */
            7 -> (target as HeatPanel).run {
                // Cancels with no cause; setting loadJob to null records that no load is in
                // flight.
                loadJob?.cancel(null)
                loadJob = null
            }
        }
    }
}
