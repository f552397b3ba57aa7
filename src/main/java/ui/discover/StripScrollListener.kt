/*
 * Snaps a ThumbStrip once scrolling settles. If the nearest thumb is off center, this starts a
 * smooth scroll and returns, and the next idle state brings control back here. Once the thumb is
 * aligned, positions near either end of the loop are moved back to the middle section, and a
 * change of logical index is reported through onThumbSelected. The absolute position is stored in
 * strip.lastPosition, which is shared with ThumbStrip.
 */
package ui.discover

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 滑动停下后把离中心最近的缩略图吸附到中心；对齐后按需把位置复位到中段，
 * 逻辑位置变化时回调 onThumbSelected。
 */
internal class StripScrollListener(private val strip: ThumbStrip) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 只处理完全静止的状态
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        val stopAdapter = strip.adapter
        val itemCount = stopAdapter.itemCount
        // 空列表直接返回
        if (itemCount == 0) return

        val lm = strip.layoutManager
        val offset = lm.scrollOffset
        // 停止时离中心最近的项（循环中的绝对位置）
        val metrics = strip.metrics
        val newCenteredPos = if (itemCount <= 0) {
            0
        } else {
            ((offset + metrics.paddingStart) / metrics.itemStep).roundToInt().coerceIn(0, itemCount - 1)
        }
        // 距离对齐位置还差的偏移；>= 1 时先平滑滚过去，停下后会再次进入这里
        val snapDelta = lm.loopModel.itemOffset(newCenteredPos) - lm.scrollOffset
        // An offset of less than 1 px counts as aligned. Otherwise the strip scrolls by the
        // rounded delta and waits for the next idle callback.
        if (abs(snapDelta) >= 1f) {
            strip.stripView.smoothScrollBy(snapDelta.roundToInt(), 0)
            return
        }

        val urlCount = stopAdapter.urls.size
        // With no urls there is no logical position to report.
        if (urlCount == 0) return

        val adjustedPos =
            if (urlCount <= 1) {
                newCenteredPos
            } else {
                val section = newCenteredPos / urlCount
                // 落在前 20 段或第 180 段之后时，复位到第 100 段的同一位置，两侧都能继续循环
                val normalizedCenterPosition = if (section !in 20 until 180) {
                    100 * urlCount + newCenteredPos % urlCount
                } else {
                    newCenteredPos
                }
                if (normalizedCenterPosition != newCenteredPos) lm.scrollToPosition(normalizedCenterPosition)
                normalizedCenterPosition
            }

        // 逻辑位置（不含循环）与上次比较，变化才回调
        val logicPosition = if (urlCount > 0) adjustedPos % urlCount else 0
        // The previous absolute position is reduced by the url count before comparing. A null
        // value counts as 0, so a first settle on logical index 0 does not trigger the callback.
        val lastPosition = strip.lastPosition?.let { it % stopAdapter.urls.size } ?: 0
        // The absolute position is stored, not the logical one, so the next pass reduces it again.
        strip.lastPosition = adjustedPos
        if (logicPosition != lastPosition) {
            strip.onThumbSelected.invoke(logicPosition)
        }
    }
}
