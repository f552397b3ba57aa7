package app.ui.theme

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * One colour of the theme table: its resource and ARGB value in light and in dark mode, under key.
 */
data class ThemeColor(
    @ColorRes val lightRes: Int,
    @ColorRes val darkRes: Int,
    @ColorInt val light: Int,
    @ColorInt val dark: Int,
    val key: String,
)
