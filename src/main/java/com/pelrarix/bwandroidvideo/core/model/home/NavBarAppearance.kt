package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 导航栏外观。无参时没有背景色，前景跟随主题。
 */
data class NavBarAppearance(
    val backdropColorHex: String? = null,
    val foreground: NavBarForeground = NavBarForeground.THEME,
)
