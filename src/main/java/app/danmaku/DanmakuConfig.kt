/*
 * Sets the danmaku engine to prevent overlap and to cap the line count for scrolling, top and
 * bottom danmaku.
 */
package app.danmaku

import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext

internal object DanmakuConfig {
  /** 調整 DanmakuContext 的排列與顯示策略。 */
  fun applySettings(context: DanmakuContext, settings: DanmakuSettings) {
    context.preventOverlapping(
      mapOf(
        BaseDanmaku.TYPE_SCROLL_RL to true,
        BaseDanmaku.TYPE_FIX_TOP to true,
        BaseDanmaku.TYPE_FIX_BOTTOM to true,
      ),
    )
    // A row setting of zero or less still allows one line.
    val maxLines = if (settings.rows <= 0) 1 else settings.rows
    val limits = mapOf(
      BaseDanmaku.TYPE_SCROLL_RL to maxLines,
      BaseDanmaku.TYPE_FIX_TOP to maxLines,
      BaseDanmaku.TYPE_FIX_BOTTOM to maxLines,
    )
    context.setMaximumLines(limits)
  }

  /** 文字字號與縮放倍率選項。 */
  val TEXT_SIZES = floatArrayOf(14f, 16f, 18f, 22f, 28f)
  val SCALE_FACTORS = floatArrayOf(0.5f, 0.75f, 1f, 1.5f, 2f)
}
