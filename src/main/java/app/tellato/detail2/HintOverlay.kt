package app.tellato.detail2

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Short text hints over the detail page (e.g. danmaku on/off): one shows at a time for a moment,
 * hints given meanwhile wait in [pendingItems] and follow in order.
 */
class HintOverlay(val container: ViewGroup) {
    var overlayView: TextView? = null
    val pendingItems = ArrayDeque<Int>()
    var currentItem: Int? = null
    val hideRunnable = Runnable {
        currentItem = null
        overlayView?.alpha = 0f
        pendingItems.removeFirstOrNull()?.let(::setText)
    }

    fun setText(resId: Int) {
        if (currentItem != null) {
            pendingItems.addLast(resId)
            return
        }
        currentItem = resId
        val view = overlayView ?: TextView(container.context).also {
            overlayView = it
            container.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        view.setText(resId)
        view.alpha = 1f
        view.postDelayed(hideRunnable, 1500L)
    }
}
