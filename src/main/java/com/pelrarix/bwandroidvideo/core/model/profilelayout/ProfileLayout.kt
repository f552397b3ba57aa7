package com.pelrarix.bwandroidvideo.core.model.profilelayout

/**
 * 解析后的「我的」页版式。
 *
 * @property modules 版式模块，按显示顺序排列。
 * @property navButtons 导航按钮；可为 null。
 * @property header 顶部头部（见 [ProfileHeader]）。
 */
data class ProfileLayout(
    val modules: List<ProfileModule>,
    val navButtons: List<ProfileNavButton>? = null,
    val header: ProfileHeader = ProfileHeader(),
)
