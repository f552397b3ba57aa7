/*
 * Pads the root view and the activity's content view so that bottom content clears the navigation
 * bar. The root keeps its original padding unless the bar height plus the gap is larger. The
 * content then gets its original padding plus whatever extra the root received. The shared IntRef
 * keeps the last non-zero bar height across inset passes.
 */
package ui.taskevent

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity
import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class WindowInsetsPadder(
    private val lastNavInsetBottom: Ref.IntRef,
    private val initialRootPaddingBottomPx: Int,
    private val bottomContentGapPx: Int,
    private val activity: TaskEventActivity,
    private val initialContentPaddingBottomPx: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val nav =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Remember the last non-zero navigation bar inset.
        if (nav > 0) {
            lastNavInsetBottom.element = nav
        }
        // When the stored value is negative, the current inset is used instead.
        val systemBottom = if (lastNavInsetBottom.element >= 0) lastNavInsetBottom.element else nav
        // Example: a bar of 48, a gap of 16 and a root padding of 20 give max(20, 64) = 64.
        val desiredRootPadding = max(initialRootPaddingBottomPx, systemBottom + bottomContentGapPx)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, desiredRootPadding)
        val content = activity.binding.tcEContent
        // With the numbers above, reserve is 44, so the content padding grows by 44. A reserve of
        // 0 leaves it at its initial value.
        val reserve = desiredRootPadding - initialRootPaddingBottomPx
        content.setPadding(
            content.paddingLeft,
            content.paddingTop,
            content.paddingRight,
            initialContentPaddingBottomPx + reserve,
        )
        return insets
    }
}
