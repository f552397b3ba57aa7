/*
 * Slides a bottom sheet's content view up from below its own height when the dialog opens,
 * replacing the window's entry animation. attach finds the sheet view and starts slideIn either at
 * once or after layout, and detach undoes its effects. The easing is done by ShortsCallback case
 * 0, driven through task.animateTo.
 */
package app.player2

import android.view.View
import app.core.DispatchHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tellato.LayoutChangeDispatcher2
import app.tellato.detail2.BlendFrameFunction
import app.banner.preview.LayoutSyncPreDrawListener
import ads2.DeferredAction
import com.pelrarix.bwandroidvideo.R

/** 底部弹窗内容视图的滑入动画。 */
internal class DialogSlideIn(@JvmField internal val host: BlendFrameFunction) {
    /**
     * Runs the 250 ms slide started in slideIn. detach releases it so no animation keeps driving a
     * view that is being dropped.
     */
    @JvmField internal val task = DispatchHolder(1)
    @JvmField internal var contentView: View? = null
    @JvmField internal var pendingOffset: Int? = null
    @JvmField internal var offsetY: Float = 0f
    @JvmField internal val size = IntArray(2)
    @JvmField internal val location = IntArray(2)
    /**
     * The same instance must be passed to removeOnPreDrawListener in detach, so it is created once
     * per object.
     */
    @JvmField internal val preDrawListener = LayoutSyncPreDrawListener(this, 4)

    fun attach(dialog: BottomSheetDialog) {
        // Without the Material sheet container there is nothing to animate, so attach does
        // nothing.
        val view = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        contentView = view
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        // slideIn reads view.height, which is only valid after a completed layout with no new
        // layout requested. Otherwise the start is deferred to a layout-change listener.
        if (view.isLaidOut && !view.isLayoutRequested) {
            DialogSlideIn.slideIn(this, view)
        } else {
            // 尚未完成布局时，等布局完成后再开始滑入
            view.addOnLayoutChangeListener(
                LayoutChangeDispatcher2(this, 8)
            )
        }
    }

    /**
     * Cleanup is limited to the state attach set up. translationY is reset to 0 so an interrupted
     * slide does not leave the sheet offset.
     */
    internal fun detach() {
        task.release()
        val view = contentView
        if (view != null) {
            val vto = view.viewTreeObserver
            // Calling remove on a ViewTreeObserver that is no longer alive throws
            // IllegalStateException.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(preDrawListener)
            }
            view.translationY = 0f
        }
        this.contentView = null
    }

    internal companion object {
        @JvmStatic
        fun prepareDialog(dialog: BottomSheetDialog) {
            // Window animations are disabled so that the sheet's own translation is the only entry
            // motion.
            dialog.window?.setWindowAnimations(0)
            dialog.dismissWithAnimation = true
        }

        /** Starts the slide once the sheet is laid out (LayoutChangeDispatcher2 kind 8). */
        @JvmStatic
        fun finishEnter(r: DialogSlideIn, view: View) = slideIn(r, view)

        internal fun slideIn(r: DialogSlideIn, view: View) {
            // Starts one full height below the resting position. For example, a 600 px sheet
            // starts at translationY 600.
            view.translationY = view.height.toFloat()
            val am = r.task
            val q = ShortsCallback(view, 0)
            val c2 = DeferredAction(view, 19)
            am.animateTo(250L, 0f, q, c2)
        }
    }
}
