/*
 * Forwards lifecycle events to one of two auto-advancing views chosen by kind. Start resumes
 * automatic flipping or scrolling, stop halts it, and destroy halts it and unregisters the view's
 * observer.
 */
package app.home2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.StackFlowCarouselView

/**
 * Shared lifecycle observer: [kind] 0 drives an [AutoFlipController], any other value a [StackFlowCarouselView].
 */
class LifecycleDispatcher(
    val target: Any?,
    val kind: Int,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> (target as AutoFlipController).updateAutoFlip()
            else -> (target as StackFlowCarouselView).scheduleAutoScroll()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            // The flipper stops before the snap, so the snap is not followed by an automatic flip
            // while stopped.
            0 -> with(target as AutoFlipController) {
                flipper.stop()
                // A page left mid-swipe is snapped to a whole page.
                touchHelper.scrollToNextItem()
            }
            else -> (target as StackFlowCarouselView).cancelAutoScroll()
        }
    }

    /**
     * The stored lifecycle is cleared after the observer is removed, so a second destroy finds
     * nothing left to unregister.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> with(target as AutoFlipController) {
                lifecycle?.removeObserver(lifecycleObserver)
                lifecycle = null
                flipper.stop()
            }
            else -> with(target as StackFlowCarouselView) {
                cancelAutoScroll()
                lifecycle?.removeObserver(lifecycleObserver)
                lifecycle = null
            }
        }
    }
}
