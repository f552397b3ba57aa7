/*
 * The colour of navigation bar text and icons: fixed, or following the theme.
 */
package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 导航栏前景（文字、图标）颜色：黑、白，或跟随主题。
 */
enum class NavBarForeground {
    BLACK,
    WHITE,
    THEME,
}
