package com.pelrarix.bwandroidvideo.core.model.profilelayout

/**
 * 「我的」页顶部头部配置。
 *
 * @property showPoints 是否显示积分/余额胶囊。
 * @property bgImage 页面背景图（空 = 无背景图）。
 */
data class ProfileHeader(
    val showPoints: Boolean = true,
    val bgImage: String = "",
)
