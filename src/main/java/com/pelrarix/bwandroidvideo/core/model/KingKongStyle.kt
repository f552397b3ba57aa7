/*
 * Maps integer style codes to display styles. fromRaw falls back to CIRCLE_ICON for any unknown
 * code, such as 0 or 4.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * KingKong 的展示形态。
 *
 * - [CIRCLE_ICON]：圆形图标卡片（默认）。
 * - [ROUNDED_RECT]：圆角矩形卡片。
 * - [GRID]：网格入口。
 */
enum class KingKongStyle(
  val raw: Int,
) {
  CIRCLE_ICON(1),
  ROUNDED_RECT(2),
  GRID(3),
  ;

  companion object {
    fun fromRaw(raw: Int): KingKongStyle = entries.firstOrNull { it.raw == raw } ?: CIRCLE_ICON
  }
}
