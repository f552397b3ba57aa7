/*
 * Holds one immutable snapshot of danmaku preferences, with a default for every field. maxRows
 * clamps fontSizeLevel to 0..4 before indexing the table, so level 2 gives 8 rows, level 9 gives 6
 * and level -1 gives 10.
 */
package com.pelrarix.bwandroidvideo.core.model.danmaku

/**
 * 用户的弹幕设置：
 * - 开关 [enabled]、密度 [rows]（显示行数）、不透明度 [opacity]
 * - 滚动速度档 [speedLevel]、字号档 [fontSizeLevel]
 * - 显示模式 [mode]：[MODE_FULL] / [MODE_FEATURED]
 * - 彩色弹幕开关 [coloredEnabled]、顶部弹幕开关 [topDanmakuEnabled]
 */
data class DanmakuSettings(
    val enabled: Boolean = true,
    val rows: Int = 3,
    val opacity: Int = 100,
    val speedLevel: Int = 2,
    val fontSizeLevel: Int = 2,
    val mode: Int = MODE_FULL,
    val coloredEnabled: Boolean = true,
    val topDanmakuEnabled: Boolean = true,
) {
    /** 当前字号档允许的最大显示行数，字号大时行数递减。 */
    val maxRows: Int get() = MAX_ROWS_FOR_FONT[fontSizeLevel.coerceIn(0, MAX_ROWS_FOR_FONT.lastIndex)]

    companion object {
        const val MODE_FULL = 0
        const val MODE_FEATURED = 1

        /**
         * Both label lists hold five entries, the same count as the row table.
         */
        val SPEED_LABELS = listOf("极慢", "慢", "中", "快", "极快")
        val FONT_LABELS = listOf("极小", "小", "中", "大", "极大")

        /** 各字号档对应的最大显示行数，字号越大显示行数越少。 */
        val MAX_ROWS_FOR_FONT = listOf(10, 9, 8, 7, 6)
    }
}
