/*
 * Runs one deferred UI or library task, chosen by an integer kind, on the target and payload given
 * at construction. Each branch of run casts the two values to the types that kind expects, so the
 * creator must pair kind, target and payload consistently or run throws ClassCastException.
 * Several branches clear a pending marker on the target before acting, so a later check sees no
 * task waiting. The scroll branches read view positions only when run executes, which means they
 * use the layout current at that moment.
 */
package app.tellato

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.bar.AppTabBarView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistorySegmentedView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTabHeaderView
import com.smartdigimkt.sdk.basead.ui.FullScreenATView
import com.varbto.utils.anr.AnrHandler
import com.varbto.utils.api.OnStaticScoreReadyListener
import com.varbto.utils.performance.DevicePerformanceGrader
import videodetail.FullscreenController
import app.indicator.IndicatorAlphaHelper
import app.chat.ChatInputDialog
import taskcenter.history.ui.TabType as HistoryTab

import java.io.File

/**
 * Runnable that runs one of several deferred tasks, chosen by [kind],
 * on [target] with [payload]. The library lambdas R8 merged in (kinds 15 to 28) stand in
 * [DispatchRunnableLibrary]; the kinds whose receivers were rebuilt in another shape in
 * [DispatchRunnableScreens].
 */
class DispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Fixes the kind to 13, the branch that clears the controller's pending runnable and
     * orientation lock.
     */
    constructor(controller: FullscreenController, function: () -> Unit) : this(controller, function, 13)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only the listed kinds have their own branch; every other value, including 1, 7, 8, 9 and
        // 11, takes the chat branch.
        when (kind) {
            0 -> {
                val tracker = target as PendingSnapTracker
                val action = payload as () -> Unit
                // The marker is cleared before the action runs, so the action sees no pending snap
                // and may schedule a new one.
                tracker.pending = null
                tracker.pendingPosition = -1
                action()
            }
            2 -> {
                (target as FullScreenATView).a(payload as com.smartdigimkt.b3.d)
            }
            3 -> {
                // Scroll so that the tab ends up centered in the bar
                val tab = target as ViewGroup
                val rd = payload as AppTabBarView
                val left = tab.left
                val scrollView = rd.scrollView
                // For example, a tab at left 300 and 100 wide in a 400-wide scroll view gives 300
                // - (400 - 100) / 2 = 150.
                val targetX = left - (scrollView.width - tab.width) / 2
                // Tabs near the start would yield a negative offset, so it is clamped to 0.
                scrollView.smoothScrollTo(if (targetX < 0) 0 else targetX, 0)
            }
            4 -> {
                (target as AnrHandler).a(payload as File)
            }
            5 -> {
                (target as DevicePerformanceGrader).a(payload as OnStaticScoreReadyListener)
            }
            6 -> {
                val tv = target as TaskHistorySegmentedView
                val tab = payload as HistoryTab
                val width = tv.width
                val inset = tv.tabInset
                val doubleInset = inset * 2
                // Inset is removed on both sides before splitting the width; for example, a width
                // of 360, an inset of 4 and two tabs give (360 - 8) / 2 = 176 per tab.
                val tabWidth = (width - doubleInset) / tv.tabs.size
                val indicator = tv.indicator
                val indicatorHeight = tv.height - doubleInset
                val params = FrameLayout.LayoutParams(tabWidth, indicatorHeight)
                params.setMargins(inset, inset, 0, 0)
                indicator.layoutParams = params
                // The indicator slides to the tab's index times the tab width, so ordinal 1 with
                // tabs of 176 lands at 176.
                indicator.animate().translationX(tabWidth.toFloat() * tab.ordinal).setDuration(200L).start()
            }
            10 -> {
                val helper = target as IndicatorAlphaHelper
                val line = payload as View
                // The reference is compared by identity and cleared only if this line is still the
                // animating view, so a newer animation's view is left alone.
                if (helper.animatingView === line) helper.animatingView = null
            }
            12 -> {
                // Extend the capsule's touch area to the entry icon plus a margin
                val view = target as SearchTopBarView
                val capsule = payload as View
                val entryIcon = view.binding.entryIcon
                val right = entryIcon.right
                // The touch rectangle runs from the capsule's origin to the icon's right edge plus
                // a dimension resource, at the capsule's full height.
                val touchRight = view.resources.getDimensionPixelSize(2131168011) + right
                val height = capsule.height
                // Touches inside that rectangle on the capsule are forwarded to the entry icon.
                capsule.touchDelegate = TouchDelegate(
                    Rect(0, 0, touchRight, height),
                    entryIcon,
                )
            }
            13 -> {
                val controller = target as FullscreenController
                val action = payload as () -> Unit
                controller.pendingRunnable = null
                val inApp = controller.orientationLock
                // The action runs only when a lock value was set; clearing it first means a second
                // run of the same task does nothing.
                if (inApp.value != null) {
                    inApp.value = null
                    action()
                }
            }
            14 -> {
                // Scroll the tab row just enough to make the cell fully visible
                val view = target as VideoDetailTabHeaderView
                val cell = payload as ConstraintLayout
                val binding = view.binding
                val tabScroll = binding.tabScroll
                val left = cell.left
                val right = cell.right
                val cellEnd = binding.tabRow.paddingEnd + right
                val scrollTo: Int
                // Cell hidden past the left edge: with a padding start of 16, a cell left of 100
                // and a scrollX of 120, 84 < 120, so the row scrolls to 84.
                if (left - binding.tabRow.paddingStart < tabScroll.scrollX) {
                    scrollTo = left - binding.tabRow.paddingStart
                } else {
                    val scrollX = tabScroll.scrollX
                    // A cell that already ends inside the visible window causes no scroll at all.
                    if (cellEnd <= tabScroll.width + scrollX) return
                    // Aligns the cell's padded end with the right edge; a right of 500, padding
                    // end of 16, width of 400 and scrollX of 50 give 516 - 400 = 116.
                    scrollTo = cellEnd - tabScroll.width
                }
                tabScroll.smoothScrollTo(if (scrollTo < 0) 0 else scrollTo, 0)
            }
            else -> {
                // Scroll to the last message
                val messages = target as List<*>
                // Any kind not listed above, negative ones included, lands here; an empty list does
                // not scroll.
                val panel = payload as ChatInputDialog
                if (messages.isNotEmpty()) {
                    panel.list.scrollToPosition(messages.size - 1)
                }
            }
        }
    }
}
