/*
 * A Runnable that picks its action by kind. Kind 7 sets one bottom margin, taken from index, on
 * the seek-fading views that sit in a detail-chrome layout, and every other kind scrolls a
 * coming-soon activity's tab list to index, clamped to the list. The casts on target and argument
 * throw if the objects passed in are not the types a branch expects.
 */
package app.tellato

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.tellato.detail2.TellaToDetailChromeController
import com.pelrarix.bwandroidvideo.databinding.ActivityComingSoonBinding
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity

/**
 * 按 [kind] 分派到不同目标的 Runnable，[index] 是各分支共用的整数参数。
 * Kinds 0 and 1 (targets the rebuilt classes give another shape) stand in DispatchRunnable2Screens,
 * the library lambdas R8 merged in (kinds 2 to 6) in DispatchRunnable2Library.
 */
class DispatchRunnable2(
    val target: Any?,
    val index: Int,
    val argument: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Takes argument before index and passes both on in the primary constructor's order, so either
     * order builds the same object.
     */
    constructor(target: Any?, argument: Any?, index: Int, kind: Int) : this(target, index, argument, kind)

    override fun run() {
        when (kind) {
            7 -> {
                val controller = target as TellaToDetailChromeController
                val layout = argument as ConstraintLayout
                // Margin changes are skipped entirely while the controller is highlighted or in
                // pip mode.
                if (!controller.highlighted && !controller.pipMode) {
                    // 只调整直接挂在该布局下的视图的底边距
                    for (view in controller.seekFadingViews()) {
                        if (view.parent === layout) {
                            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                            // Views without margin params are skipped, and so are views whose
                            // margin already equals index, so running again with the same index
                            // reassigns nothing.
                            if (params == null || params.bottomMargin == index) continue
                            params.bottomMargin = index
                            // Reassigning layoutParams is what makes the view apply the new
                            // margin.
                            view.layoutParams = params
                        }
                    }
                }
            }
            else -> {
                // Any kind not listed above lands here.
                val activity = target as ComingSoonActivity
                val list = argument as List<*>
                // An empty list returns early because coerceIn(0, -1) throws on an empty range;
                // otherwise index 5 with 3 items scrolls to 2, and -1 scrolls to 0.
                if (list.isEmpty()) return
                (activity.requireBinding() as ActivityComingSoonBinding).tabList
                    .scrollToPosition(index.coerceIn(0, list.size - 1))
            }
        }
    }
}
