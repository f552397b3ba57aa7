/*
 * Routes a view's focus change to one of three handlers chosen by kind. Every kind other than 0
 * and 1 reaches the search top bar, so the target must be a SearchTopBarView there or the cast
 * throws.
 */
package app.ui.listeners

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView

/**
 * 焦点变化监听分发器。
 *
 * 按 `kind` 把 `onFocusChange` 转到捕获的目标对象：
 *  - **0**：清除图标委托，按当前状态刷新图标显隐
 *  - **1**：下拉图标委托，记录输入框焦点并刷新图标状态
 *  - **其余**：搜索顶栏，刷新清空图标显隐
 */
class FocusChangeDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            /** 清除图标委托：按 `shouldShowIcon()` 更新图标显隐。 */
            0 -> (target as ClearIconDelegate).let { it.setIconVisible(it.shouldShowIcon()) }
            /** 下拉图标委托：记录焦点，失焦时取消选中并清除待刷新标记。 */
            1 -> (target as DropdownIconDelegate).run {
                // hasInputFocus is stored before refreshIconState runs, so the refresh sees the
                // new focus state.
                hasInputFocus = hasFocus
                refreshIconState()
                if (!hasFocus) { setIconChecked(false); popupDirty = false }
            }
            /** 搜索顶栏：刷新清空图标显隐。 */
            else -> (target as SearchTopBarView).updateClearIconVisibility()
        }
    }
}
