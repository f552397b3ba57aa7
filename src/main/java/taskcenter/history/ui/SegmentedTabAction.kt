/*
 * Maps a tab index to a TabType and passes it to the segmented view's onTabSelected listener when
 * invoked.
 */
package taskcenter.history.ui

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistorySegmentedView

/**
 * 标签切换点击行为
 */
class SegmentedTabAction(
    private val segmentedView: TaskHistorySegmentedView,
    private val tab: Int
) :
    Function0<Unit> {
    override fun invoke() {
        // 0 maps to ALL and 1 to INCOME, while any other index, negative ones included, maps to
        // EXPENSE, and nothing happens while the listener is null.
        when (tab) {
            0 -> {
                segmentedView.onTabSelected?.invoke(TabType.ALL)
            }

            1 -> {
                segmentedView.onTabSelected?.invoke(TabType.INCOME)
            }

            else -> {
                segmentedView.onTabSelected?.invoke(TabType.EXPENSE)
            }
        }
    }
}
