package app.ui

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Requests window insets to be applied once a view is attached to the window.
 */
class ViewAttachListener(val kind: Int) : View.OnAttachStateChangeListener {

    /**
     * Every kind makes the same request. The request runs on attach so the view receives insets
     * once it is in a window.
     */
    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> ViewCompat.requestApplyInsets(v)
            1 -> ViewCompat.requestApplyInsets(v)
            2 -> ViewCompat.requestApplyInsets(v)
            else -> ViewCompat.requestApplyInsets(v)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
