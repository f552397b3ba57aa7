/*
 * Holds the bottom tab bar's style: its kind plus five colour slots, each an AppTabColorSpec or
 * null when unset.
 */
package com.pelrarix.bwandroidvideo.core.model.caltelix

/**
 * 底栏整体风格。
 *
 * 各颜色项为 null 表示未指定（见 [AppTabColorSpec]）。
 */
data class AppTabBarStyle(
    /** 底栏样式种类；默认 [AppTabBarKind.CLASSIC]。 */
    val kind: AppTabBarKind,
    /** 图标 tint；null=未指定。 */
    val iconTintNormal: AppTabColorSpec?,
    val iconTintSelected: AppTabColorSpec?,
    /** 文字色；null=未指定。 */
    val titleColorNormal: AppTabColorSpec?,
    val titleColorSelected: AppTabColorSpec?,
    /** 胶囊选中态背景色；null=未指定。 */
    val capsuleBgColor: AppTabColorSpec?,
) {
    /**
     * As a data class instance, DEFAULT equals any style built with CLASSIC and all colours null.
     */
    companion object {
        /** 兜底风格：全空 + kind=CLASSIC。 */
        val DEFAULT =
            AppTabBarStyle(
                kind = AppTabBarKind.CLASSIC,
                iconTintNormal = null,
                iconTintSelected = null,
                titleColorNormal = null,
                titleColorSelected = null,
                capsuleBgColor = null,
            )
    }
}
