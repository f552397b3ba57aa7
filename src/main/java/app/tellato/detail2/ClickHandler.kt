package app.tellato.detail2

import android.view.View

/**
 * One listener class for several buttons. kind 0 calls callbacks, 1 calls onSpeedClick, and any
 * other value calls onMoreClick. Null callbacks are ignored.
 */
class ClickHandler(
    private val controller: TellaToDetailPanel,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> controller.callbacks()
            1 -> controller.onSpeedClick?.invoke()
            else -> controller.onMoreClick?.invoke()
        }
    }
}
