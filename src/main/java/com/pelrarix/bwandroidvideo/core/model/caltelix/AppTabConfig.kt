package com.pelrarix.bwandroidvideo.core.model.caltelix

/**
 * 整份底栏配置。
 */
data class AppTabConfig(
    val version: Int,
    val tabs: List<AppTabItem>,
    val style: AppTabBarStyle,
    /**
     * 强制沉浸详情的短视频大类 type_id 列表；缺省为空。
     */
    val immersiveDetailTypeIds: List<Int> = emptyList(),
)
