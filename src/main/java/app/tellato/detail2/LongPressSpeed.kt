package app.tellato.detail2

import android.view.View
import androidx.core.view.isVisible
import app.tellato.DragState
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailBottomBarBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailSeekOverlayBinding

/**
 * Long-press fast-forward on a detail card: [style] holds the press phase, [onSpeedChange]
 * switches the fast speed on and off, and while it lasts the bottom bar shows its fast-forward
 * label and the seek overlay its lock hint, with [fadeViews] faded out.
 */
class LongPressSpeed(
    val bottomBar: ViewTellaToDetailBottomBarBinding,
    val seekOverlay: ViewTellaToDetailSeekOverlayBinding,
    val fadeViews: () -> List<View>,
    val onSeekingChanged: (Boolean) -> Unit,
    val onSpeedChange: (Boolean) -> Unit,
    val style: DragState,
) {
    /** Marks the lock icon of the hint: a locked press keeps fast-forwarding after release. */
    fun setSeekLockState(locked: Boolean) {
        seekOverlay.sdSeekLockIcon.isSelected = locked
    }

    fun setSeekBarVisible(visible: Boolean) {
        bottomBar.sdDetailProgress.isVisible = visible
    }

    /** Hides the fast-forward label and the lock hint and fades the views back in. */
    fun hideHint() {
        bottomBar.sdDetailFastForward.isVisible = false
        seekOverlay.sdSeekLockHint.isVisible = false
        seekOverlay.root.isVisible = false
        setSeekBarVisible(true)
        fadeViews().forEach { view ->
            view.animate().cancel()
            view.animate().alpha(1f).setDuration(120L).start()
        }
        onSeekingChanged(false)
    }
}
