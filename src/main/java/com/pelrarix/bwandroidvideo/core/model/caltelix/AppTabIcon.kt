package com.pelrarix.bwandroidvideo.core.model.caltelix

/** Tab 图标：远程分态、着色图或无。 */
sealed interface AppTabIcon {
    /**
     * 远程图标（URL，显式分态）。normal/selected 必填；normalDark/selectedDark 可选。
     */
    data class Remote(
        val normal: String,
        val selected: String,
        val normalDark: String?,
        val selectedDark: String?,
    ) : AppTabIcon

    /**
     * 着色图标：单一图片 [url]。
     */
    data class Tint(val url: String) : AppTabIcon

    /** 无图标。 */
    data object None : AppTabIcon
}
