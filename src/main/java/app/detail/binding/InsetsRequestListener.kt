/*
 * Asks for window insets to be dispatched again when a view attaches. Kinds 0 and 1 do so on every
 * attach; any other kind does so only on the first.
 */
package app.detail.binding

import android.view.View
import androidx.core.view.ViewCompat

class InsetsRequestListener(private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                ViewCompat.requestApplyInsets(view)
            }
            1 -> {
                ViewCompat.requestApplyInsets(view)
            }
            else -> {
                // One-shot: stop listening after the first attach.
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }
        }
    }

    /**
     * Detaching needs no work.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
